/*
 * Fallback encoder that always throws EncodingException naming the instance's canonical class
 * name, writing nothing to the context first.
 */
package app.json2;

import androidx.annotation.NonNull;

import encoding.EncodingException;
import encoding.Encoder;

public final class UnsupportedTypeEncoder implements Encoder {
    @Override
    public final void encode(@NonNull Object instance, @NonNull Object ctx) {
        EncodingException encodingException = new EncodingException("Couldn't find encoder for type " + instance.getClass().getCanonicalName());
        throw encodingException;
    }
}
