/*
 * An activity base that registers an InjectDispatcher as a context-available listener when
 * constructed. Its inject() casts generatedComponent() to SharedFilesInvitationInjector and
 * injects the activity once.
 */
package app.ui.sharedfiles;

import app.hilt.base.InjectDispatcher;
import app.hilt.base.ModalActivity;
import fr.syvator.app.ui.sharedfiles.SharedFilesPrilaTorActivity;

public abstract class SharedFilesPrilaTorActivityBase extends ModalActivity {
  public boolean injected24 = false;

  public SharedFilesPrilaTorActivityBase() {
    addOnContextAvailableListener(new InjectDispatcher(this, 1));
  }

  @Override
  public final void inject() {
    // The flag keeps member injection to a single run, however many times inject() is called.
    if (!injected24) {
      injected24 = true;
      ((SharedFilesInvitationInjector) generatedComponent())
          .inject((SharedFilesPrilaTorActivity) this);
    }
  }
}
