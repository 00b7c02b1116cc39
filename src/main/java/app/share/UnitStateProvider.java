package app.share;

import functions.Function0;

import core.Unit;

/**
 * Always returns Unit.INSTANCE.
 */
public final class UnitStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
