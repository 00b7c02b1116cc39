package app.minedex;

import app.util2.p1_2;

public final class ToggleOrSetTrueAction implements el.a_2 {
    public final int mode;
    public final p1_2 state;

    public ToggleOrSetTrueAction(p1_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object c() {
        // Mode 0 flips the current Boolean, and unboxing a null value throws. Any other mode
        // always sets it to true.
        switch (this.mode) {
            case 0: {
                Boolean current = (Boolean) state.getValue();
                state.setValue(!current);
                return qk.f0_2.a;
            }
            default: {
                Boolean newValue = Boolean.TRUE;
                state.setValue(newValue);
                return qk.f0_2.a;
            }
        }
    }
}
