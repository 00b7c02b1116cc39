/*
 * Base for ChanModuleActivity that runs Hilt member injection through ChanModuleInjector as soon
 * as a context is available, using a listener registered in the constructor.
 */
package module;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.chan.module.ChanModuleActivity;

public abstract class ChanModuleBaseActivity extends ModalActivity {

    public boolean injected;

    public ChanModuleBaseActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ChanModuleInjectListener(this));
    }

    @Override
    public final void inject() {
        // The injected flag makes later calls do nothing, so the activity is injected at most once
        // even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((ChanModuleInjector) generatedComponent()).inject((ChanModuleActivity) this);
        }
    }
}
