/*
 * Returns null when kind is 0 and Unit.INSTANCE for any other kind, including negative values.
 */
package app.compose;

import kotlin.Unit;

public final class ConstantLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ConstantLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return null;
            default:
                return Unit.INSTANCE;
        }
    }
}
