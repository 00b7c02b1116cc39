/*
 * Compose content lambda that renders a StatusDot from its stored passed and active flags whenever
 * it is invoked with a Composer, returning Unit.
 */
package app.onboarding;

import app.functions.Function2;
import app.core.Unit;
import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

public final class FlagLambda implements Function2 {
    public final boolean active;
    public final boolean passed;

    /**
     * The parameters come in the order changed, passed, active, which differs from the field
     * order, so callers must pass the two flags in exactly this order.
     */
    public FlagLambda(int changed, boolean passed, boolean active) {
        this.passed = passed;
        this.active = active;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OnboardingStepsUi.StatusDot(passed, active, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
