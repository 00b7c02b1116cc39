/*
 * Injects a modal activity as ShareActivity through ShareActivityInjector when the listener
 * registered in the constructor reports that a context is available.
 */
package app.share;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.share.ShareActivity;

public abstract class ShareActivityBase extends ModalActivity {
    public boolean injected23 = false;

    public ShareActivityBase() {
        addOnContextAvailableListener(new ShareInjectionListener(this));
    }

    @Override
    public final void inject() {
        // The flag keeps repeat calls from injecting twice.
        if (!this.injected23) {
            this.injected23 = true;
            ((ShareActivityInjector) generatedComponent()).inject((ShareActivity) this);
        }
    }
}
