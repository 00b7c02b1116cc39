package app.ui.form;

import app.util2.p1_2;
import kotlin.Unit;

public final class FieldResetLambda implements el.a_2 {
    public final int kind;
    public final p1_2 state;

    public FieldResetLambda(p1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }


    @Override
    public final Object c() {
        // Kind 0 sets state to false, and every other kind sets it to null.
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
