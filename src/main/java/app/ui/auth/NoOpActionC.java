/*
 * Function0 whose invoke does nothing but return Unit.INSTANCE.
 */
package app.ui.auth;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NoOpActionC implements Function0<Unit> {

    @Override
    public final Unit invoke() {

        return Unit.INSTANCE;

    }
}
