package app.fennetix;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;

public abstract class FenneTixBaseActivity extends ModalActivity {

    /**
     * This is set before navigating, so any later inject call on this instance does nothing.
     */
    public boolean injected = false;

    @Override
    public final void inject() {
        // Injection runs only once per activity instance.
        if (!this.injected) {
            this.injected = true;
            FenneTixNavigator navigator = (FenneTixNavigator) generatedComponent();
            // Every subclass instance must be a FenneTixActivity, or this cast throws.
            FenneTixActivity fenneTixActivity = (FenneTixActivity) this;
            navigator.openFenneTix(fenneTixActivity);
        }
    }

    public FenneTixBaseActivity() {
        // The listener is registered at construction, so injection waits for the first
        // notification.
        addOnContextAvailableListener(new FenneTixInitListener(this));
    }
}
