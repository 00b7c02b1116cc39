/*
 * Compose content lambda that renders StepIndicatorRow for the stored index, count, item list and
 * modifier whenever it is invoked with a Composer, returning Unit.
 */
package app.onboarding;

import androidx.compose.ui.Modifier;

import app.functions.Function2;
import app.core.Unit;
import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

import java.util.ArrayList;

public final class PageLambda implements Function2 {
    public final int changed;

    public final Modifier modifier;
    public final int count;
    public final ArrayList item2;
    public final int index;

    public PageLambda(int index, int count, ArrayList item2, Modifier modifier, int changed) {
        this.index = index;
        this.count = count;
        this.item2 = item2;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Unlike the other lambdas, this one folds the stored changed value into the flags: OR-ing
        // with 1 sets the lowest bit, so changed 4 becomes 5 and changed 5 stays 5 before
        // spreadBits is applied.
        OnboardingStepsUi.StepIndicatorRow(index, count, item2, modifier, composer, CodecLogUtils.spreadBits(changed | 1));
        return Unit.INSTANCE;
    }
}
