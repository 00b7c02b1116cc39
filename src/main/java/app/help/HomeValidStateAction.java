package app.help;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui2.FormValidity;
import app.ui2.PlSnackbarEvent;
import androidx.navigation.NavHostController;

public final class HomeValidStateAction implements Function0 {
  public final NavHostController navigator;

  public final String name;

  public final MutableState stateHolder;

  public HomeValidStateAction(NavHostController navHostController, String string,
      MutableState mutableState) {
    this.navigator = navHostController;
    this.name = string;
    this.stateHolder = mutableState;
  }

  @Override
  public final Object invoke() {
    // The navigator and the "home" route go to androidx.navigation.NavController.navigate$default first, and only then is the snackbar state
    // set. Every call does both, in that order.
    androidx.navigation.NavController.navigate$default(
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
            FormValidity.Success,
            30
        )
    );
    return Unit.INSTANCE;
  }
}
