/*
 * Defers an ActionRow call into a Kotlin Function2. The bottom-bar state, three callbacks and a
 * modifier are captured at construction and forwarded unchanged when a composer runs it.
 */
package app.ui.callbacks;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeLambdaJ implements Function2 {

    public final Modifier modifier;
    /**
     * Holds onPrevious, while callback holds onRetry. ActionRow receives them as previous, next,
     * then retry, so swapping fields here would change which button does what.
     */
    public final Function0 config;
    public final Function0 onNext;
    public final Function0 callback;
    public final PrescriptionBottomBarState target;

    public ComposeLambdaJ(PrescriptionBottomBarState prescriptionBottomBarState, Function0 onPrevious, Function0 onNext, Function0 onRetry, Modifier modifier, int search_states) {
        this.target = prescriptionBottomBarState;
        this.config = onPrevious;
        this.onNext = onNext;
        this.callback = onRetry;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from a fixed constant; the integer argument is checked only for its type.
        int changed = CodecLogUtils.spreadBits(1);
        PrescriptionComposables2.ActionRow(this.target, this.config, this.onNext, this.callback, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
