package team.ums;

import kotlin.Unit;

/**
 * Action with no effect; it only returns the shared Unit.INSTANCE value.
 */
public final class NoOpAction implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
