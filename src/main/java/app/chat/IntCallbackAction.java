/*
 * Zero-argument action that calls a one-argument callback with the int fixed at construction,
 * boxed to Integer, and then returns Unit.
 */
package app.chat;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Invoque le callback avec une valeur entière fixe.
 */
public final class IntCallbackAction implements Function0 {
    public final Function1 callback;
    public final int value;

    /**
     * The value comes first and the callback second.
     */
    public IntCallbackAction(int value, Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @NonNull
    @Override
    public Object invoke() {
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
