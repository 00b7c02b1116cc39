package app.ui.auth;

import el.a_2;
import qk.f0_2;

/**
 * Action with no effect that returns f0_2.a.
 */
public final class NoOpActionD implements a_2 {

    @Override
    public final Object c() {

        return f0_2.a;

    }
}
