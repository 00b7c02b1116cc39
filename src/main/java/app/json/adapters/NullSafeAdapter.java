/*
 * Wraps another Moshi adapter so JSON null maps to Java null and back without reaching the
 * delegate, while all other values are passed to it unchanged.
 */
package app.json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;

public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> adapter) {
        this.delegate = adapter;
    }

    @Override
    public final T fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed here, or the reader would stay positioned on it for
            // the next read.
            reader.nextNull();
            return null;
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        return delegate + ".nullSafe()";
    }
}
