/*
 * Compose content lambda that renders NotificationPermissionStep for a stored notification step
 * and its completion callback whenever it is invoked with a Composer, returning Unit.
 */
package app.onboarding;

import app.functions.Function1;
import app.functions.Function2;
import app.core.Unit;
import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.ui.onboarding.OnboardingStep;
import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

public final class StepEnteredLambda implements Function2 {
    public final Function1 onDone;
    public final OnboardingStep.Step.Notification step;

    public StepEnteredLambda(OnboardingStep.Step.Notification notification, Function1 function1, int changed) {
        this.step = notification;
        this.onDone = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument or a non-Integer second argument throws
        // ClassCastException, and a null second argument fails when it is unboxed.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OnboardingStepsUi.NotificationPermissionStep(step, onDone, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
