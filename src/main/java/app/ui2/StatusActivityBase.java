/*
 * Base for StatusActivity that registers a CloseAction built from this activity and 1 as its
 * context-available listener, and injects dependencies at most once through the generated
 * component.
 */
package app.ui2;

import app.hilt.base.BaseActivity;

import app.documents.CloseAction;

import fr.syvator.app.ui.StatusActivity;

public abstract class StatusActivityBase extends BaseActivity {
    public boolean injected = false;

    public StatusActivityBase() {
        addOnContextAvailableListener(new CloseAction(this, 1));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((StatusActivityInjector) generatedComponent()).inject((StatusActivity) this);
        }
    }
}
