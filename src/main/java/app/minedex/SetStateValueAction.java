/*
 * Callback that writes one fixed int into a Compose MutableIntState on every invocation.
 */
package app.minedex;

import androidx.compose.runtime.MutableIntState;

public final class SetStateValueAction implements kotlin.jvm.functions.Function0 {
    public final MutableIntState state;
    public final int value;

    /**
     * The arguments come as value then state, the reverse of the field order.
     */
    public SetStateValueAction(int value, MutableIntState state) {
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.state.setIntValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
