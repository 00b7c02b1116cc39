/*
 * Base activity that adds a HelpActionCallback as a context-available listener when it is
 * constructed, and injects its component into itself as an OnBoardingActivity.
 */
package app.onboarding;

import app.help.HelpActionCallback;
import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.onboarding.OnBoardingActivity;

public abstract class HiltOnBoardingActivity extends ModalActivity {
    public boolean injected2 = false;

    public HiltOnBoardingActivity() {
        addOnContextAvailableListener(new HelpActionCallback(
                this, 1
        ));
    }

    @Override
    public final void inject() {
        // The flag limits injection to the first call.
        if (!injected2) {
            injected2 = true;
            ((OnBoardingActivityInjector) generatedComponent())
                    .inject((OnBoardingActivity) this);
        }
    }

}
