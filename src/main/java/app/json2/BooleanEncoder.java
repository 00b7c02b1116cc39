/*
 * Encodes a Boolean by casting the instance and passing it to the context's encodeBoolean, so the
 * context must be a TypedEncoder.
 */
package app.json2;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.encoding.TypedEncoder;
import encoding.ValueEncoder;

public final class BooleanEncoder implements ValueEncoder {
    @Override
    public final void encode(@NonNull Object instance, @NonNull Object ctx) throws IOException {
        Boolean boolValue = (Boolean) instance;
        ((TypedEncoder) ctx).encodeBoolean(boolValue);
    }
}
