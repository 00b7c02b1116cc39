package app.chat;

import java.util.List;

/**
 * One field serves two kinds. Kind 0 reads state as a List and reports whether it is non-null;
 * other kinds write TRUE into it.
 */
public final class NonNullStateCheck implements el.a_2 {
    public final int kind;
    public final c1.p1_2 state;

    public NonNullStateCheck(c1.p1_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object c() {
        boolean z = true;
        qk.f0_2 unit = qk.f0_2.a;
        switch (this.kind) {
            case 0:
                c1.p1_2 mutableState = this.state;
                if (((List) mutableState.getValue()) == null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                this.state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
