package app.ncbi;

/**
 * Action with no effect; it only returns the shared qk.f0_2.a value.
 */
public final class NoOpAction implements el.a_2 {
    @Override
    public final Object c() {
        return qk.f0_2.a;
    }
}
