/*
 * Compose callback that redraws WebViewScreen.Content with the seven values captured at
 * construction.
 */
package app.help;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.storage.EnvironmentProvider;
import app.nav.destinations.v0_2;

public final class ComposeContentLambda implements Function2 {
  public final Function0 valueProvider;

  public final String title;

  public final EnvironmentProvider status;

  public final String subtitle;

  public final Function1 onAction;

  public final d_2 modifier;

  public final v0_2 navigation;

  public ComposeContentLambda(Function0 valueProvider, String title, EnvironmentProvider status,
      String subtitle, Function1 onAction, d_2 modifier, v0_2 navigation,
      int changedFlags) {
    this.valueProvider = valueProvider;
    this.title = title;
    this.status = status;
    this.subtitle = subtitle;
    this.onAction = onAction;
    this.modifier = modifier;
    this.navigation = navigation;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // The changed argument is only cast to Integer, which throws ClassCastException for any other
    // type. The flags passed on come from bm.a_2.n applied to the fixed value 196609, whatever the
    // caller sent.
    WebViewScreen.Content(valueProvider, title, status, subtitle, onAction, modifier, navigation, (Composer) composer, bm.a_2.n(196609));
    return Unit.INSTANCE;
  }
}
