/*
 * Base activity that injects the long message screen once. The constructor registers a listener
 * that calls inject() when a context becomes available, and the injected flag stops repeat
 * injection.
 */
package app.longmessage;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.chat.longmessage.LongMessageActivity;

public abstract class LongMessageBaseActivity extends ModalActivity {
  public boolean injected = false;

  public LongMessageBaseActivity() {
    addOnContextAvailableListener(new LongMessageDismissListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((LongMessageComponent) generatedComponent()).injectActivity((LongMessageActivity) this);
    }
  }
}
