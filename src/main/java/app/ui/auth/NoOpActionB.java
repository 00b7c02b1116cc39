package app.ui.auth;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Placeholder action that only returns Unit.INSTANCE.
 */
public final class NoOpActionB implements Function0<Unit> {

    @Override
    public final Unit invoke() {

        return Unit.INSTANCE;

    }
}
