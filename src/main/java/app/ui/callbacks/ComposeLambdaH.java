/*
 * Defers a SeriesNavigator call into a Kotlin Function2 so that a composer can run it later. The
 * constructor captures two positions, the previous and next callbacks and a modifier. invoke
 * forwards them unchanged with flags spread from a constant.
 */
package app.ui.callbacks;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeLambdaH implements Function2 {

    public final Function0 onPrevious;
    public final Function0 onNext;
    /**
     * Holds the constructor's current value, while callback holds total; SeriesNavigator receives
     * them in that order.
     */
    public final int target;
    public final int callback;
    public final Modifier config;

    public ComposeLambdaH(int current, int total, Function0 onPrevious, Function0 onNext, Modifier modifier, int search_states) {
        this.target = current;
        this.callback = total;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.config = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = CodecLogUtils.spreadBits(7);
        PrescriptionComposables2.SeriesNavigator(this.target, this.callback, this.onPrevious, this.onNext, this.config, composer, changed);
        return Unit.INSTANCE;
    }
}
