package app.ncbi;

/**
 * Action with no effect; it only returns the shared kotlin.Unit.INSTANCE value.
 */
public final class NoOpAction implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
