/*
 * Base activity for the invitation contact screen that injects itself through its generated
 * component once a context becomes available; the injected flag turns any repeat call of inject
 * into a no-op.
 */
package app.invitations;

import app.hilt.base.ModalActivity;
import fr.syvator.app.ui.invitations.InvitationContactActivity;

public abstract class BaseInvitationContactActivity extends ModalActivity {
    public boolean injected = false;

    public BaseInvitationContactActivity() {
        // runs the injection once a context becomes available
        addOnContextAvailableListener(new ContactActivityCallback(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((InvitationContactInjector) generatedComponent()).injectContactActivity((InvitationContactActivity) this);
        }
    }
}
