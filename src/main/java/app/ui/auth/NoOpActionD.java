package app.ui.auth;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Action with no effect that returns Unit.INSTANCE.
 */
public final class NoOpActionD implements Function0<Unit> {

    @Override
    public final Unit invoke() {

        return Unit.INSTANCE;

    }
}
