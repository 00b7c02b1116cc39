package io;

import kotlin.jvm.functions.Function1;

// Ignores its argument and always yields the stored value.
public final class LongConstantFunction implements Function1 {
    public final long value;
    public LongConstantFunction(long value) {
            this.value = value;
        }
    @Override
    public final Object invoke(Object input) {
            // The long is autoboxed, so callers receive a Long.
            return value;
    }
}
