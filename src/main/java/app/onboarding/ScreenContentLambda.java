/*
 * Compose content lambda that renders ContactSyncStepContent with its stored modifier, index,
 * count, item list and click callback each time it is invoked with a Composer, returning Unit.
 */
package app.onboarding;

import androidx.compose.ui.Modifier;

import app.functions.Function0;
import app.functions.Function2;
import app.core.Unit;
import app.util.CodecLogUtils;
import app.util2.Composer;

import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

import java.util.ArrayList;

public final class ScreenContentLambda implements Function2 {
    public final ArrayList items;
    public final Function0 onClick;
    public final int count;
    public final Modifier modifier;
    public final int index;


    /**
     * Arguments arrive as modifier, index, count, list, callback and changed, and all but changed
     * are passed to ContactSyncStepContent in that same order.
     */
    public ScreenContentLambda(Modifier modifier, int index, int count, ArrayList arrayList, Function0 function0, int changed) {
        this.modifier = modifier;
        this.index = index;
        this.count = count;
        this.items = arrayList;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OnboardingStepsUi.ContactSyncStepContent(modifier, index, count, items, onClick, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
