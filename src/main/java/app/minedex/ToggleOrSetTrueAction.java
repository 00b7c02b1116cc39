/*
 * Callback over a Boolean Compose state: mode 0 flips it, and any other mode sets it to true.
 */
package app.minedex;

import androidx.compose.runtime.MutableState;

public final class ToggleOrSetTrueAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final MutableState state;

    public ToggleOrSetTrueAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Negating a null current value throws NullPointerException on unboxing, so the
                // state must hold a Boolean before mode 0 runs.
                Boolean current = (Boolean) state.getValue();
                state.setValue(!current);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Boolean newValue = Boolean.TRUE;
                state.setValue(newValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
