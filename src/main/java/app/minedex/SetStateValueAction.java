package app.minedex;

import app.util2.n1_2;

public final class SetStateValueAction implements kotlin.jvm.functions.Function0 {
    public final n1_2 state;
    public final int value;

    /**
     * The arguments come in the reverse of the field order: value first, then state.
     */
    public SetStateValueAction(int value, n1_2 state) {
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.state.f(value);
        return kotlin.Unit.INSTANCE;
    }
}
