/*
 * Zero-argument callback that does nothing and returns Unit.
 */
package app.minedex;

public final class NoOpAction implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
