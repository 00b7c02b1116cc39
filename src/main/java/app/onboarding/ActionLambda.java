/*
 * Compose content lambda that, when invoked with a Composer, renders OnboardingStepContent for the
 * stored step and action callback, then returns Unit.
 */
package app.onboarding;

import app.functions.Function1;
import app.functions.Function2;
import app.core.Unit;
import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.ui.onboarding.OnboardingStep;
import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

public final class ActionLambda implements Function2 {
    public final OnboardingStep.Step step;
    public final Function1 onAction;

    public ActionLambda(OnboardingStep.Step step, Function1 function1, int changed) {
        this.step = step;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument or a non-Integer second argument throws
        // ClassCastException, and a null second argument throws NullPointerException when unboxed.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OnboardingStepsUi.OnboardingStepContent(step, onAction, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
