/*
 * Compose content lambda that renders OnboardingStepList from a stored phase, nested content
 * lambda, modifier and ProgressStyle whenever it is invoked with a Composer, returning Unit.
 */
package app.onboarding;

import androidx.compose.ui.Modifier;

import app.functions.Function2;
import app.core.Unit;
import app.style.ProgressStyle;
import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.ui.onboarding.OnboardingStep;
import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

public final class ProgressLambda implements Function2 {
    public final Function2 content;
    public final Modifier modifier;
    public final OnboardingStep.Phase step;
    public final ProgressStyle style;

    /**
     * The Phase argument is kept in the field named step.
     */
    public ProgressLambda(OnboardingStep.Phase phase, Function2 function2, Modifier modifier, ProgressStyle progressStyle, int changed) {
        this.step = phase;
        this.content = function2;
        this.modifier = modifier;
        this.style = progressStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Invocation requires a Composer and an Integer: other types throw ClassCastException, and
        // a null Integer throws NullPointerException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OnboardingStepsUi.OnboardingStepList(step, content, modifier, style, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
