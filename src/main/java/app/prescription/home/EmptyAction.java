/*
 * A no-argument function whose invoke does nothing and returns Unit.INSTANCE.
 */
package app.prescription.home;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
