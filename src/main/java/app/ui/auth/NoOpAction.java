package app.ui.auth;

import el.a_2;
import qk.f0_2;

/**
 * Action with no effect; c() always returns f0_2.a.
 */
public final class NoOpAction implements a_2 {

    @Override
    public final Object c() {

        return f0_2.a;

    }
}
