/*
 * Encodes a String by casting the instance and passing it to the context's encodeString, which
 * writes it as one bare JSON string.
 */
package app.json2;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.encoding.TypedEncoder;
import encoding.ValueEncoder;

public final class StringEncoder implements ValueEncoder {
    @Override
    public final void encode(@NonNull Object instance, @NonNull Object ctx) throws IOException {
        String str = (String) instance;
        ((TypedEncoder) ctx).encodeString(str);
    }
}
