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
    // The navigator goes to the "home" route first, and only then is the snackbar state
    // set. Every call does both, in that order.
    this.navigator.navigate("home", null, null);
    stateHolder.setValue(
        new PlSnackbarEvent(
            this.name,
            null,
            false, androidx.compose.material3.SnackbarDuration.Short, java.util.UUID.randomUUID().toString(),
            FormValidity.Success
        )
    );
    return Unit.INSTANCE;
  }
}
