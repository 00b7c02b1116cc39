/*
 * The same MutableState holds an Event for kind 0 and receives a Boolean for other kinds, so
 * callers must pair each kind with a state of the matching type. Kind 0 returns null when the
 * state is empty or its event has already been handled.
 */
package app.chatmember;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import results.Event;
import results.Outcome;

/**
 * Kind 0 returns the content of the held event only the first time it is claimed;
 * any other kind sets the held state to true.
 */
public final class ClaimOnceProvider implements Function0 {
    public final MutableState flagState;
    public final int kind;

    public ClaimOnceProvider(MutableState flagState, int kind) {
        // The kind is fixed at construction and picks the switch branch on every invoke.
        this.kind = kind;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: { Event event = (Event) flagState.getValue();
                Object currentState = null;
                if (event != null) {
                    AtomicBoolean handledRef = event.handled;
                    boolean handled = handledRef.get();
                    if (!handled) {
                        if (handled) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Marks the event handled so the next claim returns null; for example two
                        // claims in a row return the content, then null.
                        handledRef.compareAndSet(false, true);
                        currentState = event.content;
                    }
                    // Casting to Outcome throws ClassCastException if the event content has
                    // another type; a null result passes the cast.
                    currentState = (Outcome) currentState;
                }
                return currentState; }
            // Returns Unit rather than the state, so callers of this kind get no value back.
            default: { flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE; }
        }
    }
}
