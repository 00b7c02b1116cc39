package app.help;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui2.FormValidity;
import app.ui2.PlSnackbarEvent;
import app.nav.destinations.v0_2;

public final class HomeValidStateAction implements Function0 {
  public final v0_2 navigator;

  public final String name;

  public final MutableState stateHolder;

  public HomeValidStateAction(v0_2 navHostController, String string,
      MutableState mutableState) {
    this.navigator = navHostController;
    this.name = string;
    this.stateHolder = mutableState;
  }

  @Override
  public final Object invoke() {
    // The navigator and the "home" route go to b8.r_2.w first, and only then is the snackbar state
    // set. Every call does both, in that order.
    b8.r_2.w(
        this.navigator,
        "home",
        null,
        6
    );
    stateHolder.setValue(
        new PlSnackbarEvent(
            this.name,
            null,
            null,
            FormValidity.Valid,
            30
        )
    );
    return Unit.INSTANCE;
  }
}
