/*
 * Turns a single write to one Compose state into a reusable Function0 whose effect is fixed by the
 * kind given at construction. The state must accept both null and Boolean values.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetValueAction implements Function0 {

    public final int kind;
    public final MutableState target;

    /**
     * Mirrors ResetOrEnableAction, except that the non-zero kind writes FALSE instead of TRUE.
     */
    public ResetValueAction(MutableState state, int kind) {
        this.kind = kind;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        // kind 0 clears the state, any other kind sets it to false
        switch (this.kind) {
            case 0:
                this.target.setValue(null);
                return Unit.INSTANCE;
            default:
                this.target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
