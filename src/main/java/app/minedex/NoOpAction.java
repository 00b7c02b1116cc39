package app.minedex;

/**
 * Has no side effects and just returns the shared unit value. Usable where a callback is required.
 */
public final class NoOpAction implements el.a_2 {
    @Override
    public final Object c() {
        return qk.f0_2.a;
    }
}
