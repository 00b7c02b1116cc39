/*
 * Hilt base for ContactSyncActivity: the constructor registers a SwitchingReadyListener as a
 * context-available listener, and inject casts the generated component to ContactSyncInjector and
 * injects this activity once.
 */
package app.contact;

import app.hilt.base.ModalActivity;
import app.ui2.SwitchingReadyListener;
import fr.syvator.app.ui.contact.ContactSyncActivity;

public abstract class HiltContactSyncActivityBase extends ModalActivity {
    public boolean injected = false;

    public HiltContactSyncActivityBase() {
        addOnContextAvailableListener(new SwitchingReadyListener(this, 1));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ContactSyncInjector) generatedComponent()).inject((ContactSyncActivity) this);
    }
}
