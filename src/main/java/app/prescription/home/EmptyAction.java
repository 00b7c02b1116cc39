package app.prescription.home;

import functions.Function0;

import runtime.Unit;

/**
 * Action that does nothing and always returns Unit.
 */
public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
