/*
 * Defers a ButtonBar call into a Kotlin Function2. Three flags, three callbacks and a modifier are
 * captured at construction and forwarded in a fixed order when a composer runs it.
 */
package app.ui.callbacks;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeLambdaK implements Function2 {

    public final Function0 config;
    public final Modifier callback;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final boolean thirdFlag;
    public final boolean backStackEntry;
    /**
     * Holds firstFlag, and backStackEntry holds secondFlag. Despite their names, both are plain
     * booleans passed as ButtonBar's first two arguments.
     */
    public final boolean target;

    public ComposeLambdaK(boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function0 onPrevious, Function0 onNext, Function0 onSubmit, Modifier modifier, int search_states) {
        this.target = firstFlag;
        this.backStackEntry = secondFlag;
        this.thirdFlag = thirdFlag;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        // config receives onSubmit and callback receives the modifier, the reverse of what their
        // names suggest.
        this.config = onSubmit;
        this.callback = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = CodecLogUtils.spreadBits(1);
        // The argument order is firstFlag, secondFlag, thirdFlag, onPrevious, onNext, onSubmit,
        // modifier.
        PrescriptionComposables2.ButtonBar(this.target, this.backStackEntry, this.thirdFlag, this.onPrevious, this.onNext, this.config, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
