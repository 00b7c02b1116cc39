package app.json.adapters;

import app.json.JsonAdapter;
import app.json.JsonReader;
import app.json.JsonWriter2;

/**
 * Wraps a delegate so that null maps to JSON null both ways. The delegate never sees null.
 */
public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> adapter) {
        this.delegate = adapter;
    }

    @Override
    public final T fromJson(JsonReader reader) {
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed, or the next read would start on it.
            reader.nextNull();
            return null;
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override
    public final void toJson(JsonWriter2 writer, T value) {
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
