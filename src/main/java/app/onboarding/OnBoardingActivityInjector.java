/*
 * Component contract that injects dependencies into a given OnBoardingActivity instance.
 */
package app.onboarding;

import fr.syvator.app.ui.onboarding.OnBoardingActivity;

public interface OnBoardingActivityInjector {
    void inject(OnBoardingActivity onBoardingActivity);
}
