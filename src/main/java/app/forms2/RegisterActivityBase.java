/*
 * Base registration activity whose constructor registers a context-available listener, so inject()
 * runs once a context exists and injects the activity through its generated component.
 */
package app.forms2;

import app.hilt.base.ModalActivity;
import fr.syvator.app.ui.register.RegisterActivity;

public abstract class RegisterActivityBase extends ModalActivity {
    public boolean injected7 = false;

    public RegisterActivityBase() {
        addOnContextAvailableListener(new BackPressedCallback(this));
    }

    @Override
    public final void inject() {
        // The injected7 flag makes repeated calls do nothing. The cast below requires every
        // subclass to be a RegisterActivity.
        if (injected7) return;
        injected7 = true;
        RegisterActivityInjector injector = (RegisterActivityInjector) generatedComponent();
        injector.inject((RegisterActivity) this);
    }
}
