/*
 * Base activity for the snooze screen that injects itself through its generated component. It
 * registers an InjectDispatcher built from itself and 0 as its context-available listener, and the
 * injected flag limits injection to once.
 */
package app.snooze;

import app.hilt.base.InjectDispatcher;
import app.hilt.base.ModalActivity;
import fr.syvator.app.ui.snooze.SnoozeActivity;

public abstract class BaseSnoozeActivity extends ModalActivity {
    public boolean injected = false;

    public BaseSnoozeActivity() {
        addOnContextAvailableListener(new InjectDispatcher(this, 0));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SnoozeActivityInjector) generatedComponent()).injectSnoozeActivity((SnoozeActivity) this);
        }
    }
}
