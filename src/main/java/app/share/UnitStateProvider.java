/*
 * Returns Unit.INSTANCE on every call, so it yields no value of its own.
 */
package app.share;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UnitStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
