/*
 * Compose content lambda that renders StoragePermissionStep for a stored storage step and its
 * selection callback whenever it is invoked with a Composer, returning Unit.
 */
package app.onboarding;

import app.functions.Function1;
import app.functions.Function2;
import app.core.Unit;
import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.ui.onboarding.OnboardingStep;
import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

public final class StepSelectedLambda implements Function2 {
    public final Function1 onSelect;
    public final OnboardingStep.Step.Storage step;

    public StepSelectedLambda(OnboardingStep.Step.Storage storage, Function1 function1, int changed) {
        this.step = storage;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument or a non-Integer second argument throws
        // ClassCastException, and a null second argument fails when it is unboxed.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OnboardingStepsUi.StoragePermissionStep(step, onSelect, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
