/*
 * Resets a Compose MutableState when invoked: kind 0 sets it to false, and any other kind sets it
 * to null. Both branches return Unit.
 */
package app.ui.form;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class FieldResetLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState state;

    public FieldResetLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }

}
