/*
 * Injects a help activity once. An instance initializer registers a kind-0 HelpActionCallback,
 * which calls inject when the context becomes available, and actionHandled stops any repeat.
 */
package app.help;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.help.HelpActivity;

/** Injection base class of {@link HelpActivity}. */
public abstract class HelpActivityBase extends ModalActivity {

  @Override
  public final void inject() {
    if (!actionHandled) {
      actionHandled = true;
      ((HelpActivityInjector) generatedComponent()).injectHelpActivity((HelpActivity) this);
    }
  }

  public boolean actionHandled = false;

  {
    addOnContextAvailableListener(
        new HelpActionCallback(
            this,
            0
        )
    );
  }
}
