package app.chatmember;

import app.util2.y3_2;

import el.Function0;

/**
 * Creates a state holding an empty text value.
 */
public final class EmptyTextStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        // Builds a new state on every call, holding an empty text value with 0L.
        return fo.h0_2.h(
                new c3.p0_2(
                        6,
                        0L,
                        ""),
                y3_2.a);
    }
}
