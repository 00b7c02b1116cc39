/*
 * Base activity for the mandatory PIN code screen. A context-available listener added in the
 * constructor calls inject(), which runs the component's injection only once and casts this to
 * PinCodeMandatoryActivity.
 */
package app.ui.lock;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.lock.PinCodeMandatoryActivity;

public abstract class PinCodeMandatoryBase extends ModalActivity {
    public boolean injected = false;

    public PinCodeMandatoryBase() {
        addOnContextAvailableListener(new LockActivityCallback(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((PinCodeComponent) generatedComponent()).injectActivity((PinCodeMandatoryActivity) this);
        }
    }
}
