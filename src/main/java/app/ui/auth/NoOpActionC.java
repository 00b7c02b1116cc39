package app.ui.auth;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Empty action; calling c() has no side effect.
 */
public final class NoOpActionC implements Function0 {

    @Override
    public final Object invoke() {

        return Unit.INSTANCE;

    }
}
