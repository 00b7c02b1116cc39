package app.ui.auth;

import el.a_2;
import qk.f0_2;

/**
 * Empty action; calling c() has no side effect.
 */
public final class NoOpActionC implements a_2 {

    @Override
    public final Object c() {

        return f0_2.a;

    }
}
