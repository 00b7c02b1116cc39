/*
 * Defers an ActionButton call into a Kotlin Function2 that carries a retry callback, a boolean and
 * flags captured at construction.
 */
package app.ui.callbacks;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeLambdaL implements Function2 {

    public final Function0 retryIntent;
    public final int callback;
    public final boolean config;

    /**
     * Parameters arrive as flags, callback, boolean but are stored under different names: the
     * flags go into callback and the boolean into config.
     */
    public ComposeLambdaL(int changed, Function0 retryIntent, boolean z) {
        this.retryIntent = retryIntent;
        this.config = z;
        this.callback = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit of the captured flags is forced on, so 6 becomes 7 before spreadBits.
        int changed = CodecLogUtils.spreadBits(this.callback | 1);
        PrescriptionComposables2.ActionButton(this.retryIntent, this.config, composer, changed);
        return Unit.INSTANCE;
    }
}
