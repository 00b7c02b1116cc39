package team.ums;

import qk.f0_2;

/**
 * Action with no effect; it only returns the shared f0_2.a value.
 */
public final class NoOpAction implements el.a_2 {
    @Override
    public final Object c() {
        return f0_2.a;
    }
}
