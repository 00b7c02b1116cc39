package app.forms2;

import fr.syvator.app.ui.register.RegisterActivity;

/**
 * Implemented by the object generatedComponent() returns in RegisterActivityBase.
 */
public interface RegisterActivityInjector {
    void inject(RegisterActivity activity);
}
