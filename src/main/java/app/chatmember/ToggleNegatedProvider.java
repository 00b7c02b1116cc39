/*
 * Sends the opposite of a boolean captured at construction to a callback: stored true yields
 * false.
 */
package app.chatmember;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Passes the negation of the stored value to the toggle callback.
 */
public final class ToggleNegatedProvider implements Function0 {
    public final Function1 onToggle;
    public final boolean value;

    public ToggleNegatedProvider(Function1 onToggle, boolean value) {
        this.onToggle = onToggle;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The captured value never changes, so repeated calls send the same negated value rather
        // than alternating.
        Boolean negated = !value;
        onToggle.invoke(negated);
        return Unit.INSTANCE;
    }
}
