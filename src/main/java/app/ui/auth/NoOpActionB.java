package app.ui.auth;

import el.a_2;
import qk.f0_2;

/**
 * Placeholder action that only returns f0_2.a.
 */
public final class NoOpActionB implements a_2 {

    @Override
    public final Object c() {

        return f0_2.a;

    }
}
