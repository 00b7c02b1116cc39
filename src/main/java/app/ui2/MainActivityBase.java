/*
 * Base for MainActivity whose constructor registers a SwitchingReadyListener of kind 0, which
 * calls back into inject once the context is available; the injected flag limits injection to a
 * single pass.
 */
package app.ui2;

import app.hilt.base.BaseActivity;

import fr.syvator.app.ui.MainActivity;

public abstract class MainActivityBase extends BaseActivity {
    public boolean injected = false;

    public MainActivityBase() {
        addOnContextAvailableListener(new SwitchingReadyListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
        }
    }
}
