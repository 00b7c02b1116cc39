/*
 * Wraps another Moshi adapter and refuses JSON null in both directions, raising a
 * JsonDataException that carries the reader's or writer's path, while every non-null value goes
 * straight to the delegate.
 */
package app.json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;

public final class NonNullAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NonNullAdapter(JsonAdapter<T> adapter) {
        this.delegate = adapter;
    }

    @Override
    public final T fromJson(JsonReader reader) throws IOException {
        // peek only inspects the next token without consuming it, so the delegate still reads the
        // whole value when it is not null.
        if (reader.peek() == JsonReader.Token.NULL) {
            throw new JsonDataException("Unexpected null at " + reader.getPath());
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        return delegate + ".nonNull()";
    }
}
