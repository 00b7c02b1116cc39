/*
 * Base for DebugActivity that runs dependency injection once the activity's context becomes
 * available, through a DebugActivityStartListener registered in the constructor; the injected flag
 * turns every later inject call into a no-op.
 */
package app.ui2;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.DebugActivity;

public abstract class DebugActivityBase extends ModalActivity {
    public boolean injected = false;

    public DebugActivityBase() {
        addOnContextAvailableListener(new DebugActivityStartListener(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DebugActivityInjector) generatedComponent()).inject((DebugActivity) this);
        }
    }
}
