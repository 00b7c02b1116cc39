/*
 * Compose callback shared by two screens. The constructor used sets kind, and invoke redraws
 * BugReportScreen for kind 0 or DorvoTorScreen.ItemFavoriteButton for kind 1, reusing receiver,
 * content and action with different types.
 */
package app.help;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dorvotor.DorvoTorScreen;
import app.repository.MedApp;

public final class HelpContentLambda implements Function2 {
  public final int kind;

  public final Object receiver;

  public final Function1 content;

  /**
   * Declared as Function so it can hold the Function0 of kind 0 or the Function1 of kind 1; invoke
   * casts it back to the matching type.
   */
  public final Function action;

  public HelpContentLambda(BugReportViewModel screen, Function0 msg, Function1 argument,
      int changedFlags) {
    this.kind = 0;
    this.receiver = screen;
    this.action = msg;
    this.content = argument;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    int kind = this.kind;
    final Composer currentComposer = (Composer) composer;
    ((Integer) changed).getClass();
    switch (kind) {
      case 0:
        BugReportScreenKt.BugReportScreen((BugReportViewModel) receiver, (Function0) action, content, (Composer) composer, bm.a_2.n(385));
        return Unit.INSTANCE;
      default:
        DorvoTorScreen.ItemFavoriteButton((MedApp) receiver, content, (Function1) action, currentComposer, bm.a_2.n(1));
        return Unit.INSTANCE;
    }
  }

  public HelpContentLambda(MedApp app, Function1 canProceed, Function1 availability,
      int changedFlags) {
    this.kind = 1;
    this.receiver = app;
    // canProceed goes in content and availability in action, so ItemFavoriteButton receives them
    // in that order after the app.
    this.content = canProceed;
    this.action = availability;
  }
}
