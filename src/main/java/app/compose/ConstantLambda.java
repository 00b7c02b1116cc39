package app.compose;

import qk.f0_2;

public final class ConstantLambda implements el.a_2 {
    public final int kind;

    public ConstantLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object c() {
        // Kind 0 yields null. Every other kind yields the same shared value.
        switch (this.kind) {
            case 0:
                return null;
            default:
                return f0_2.a;
        }
    }
}
