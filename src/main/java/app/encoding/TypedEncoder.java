/*
 * Encodes bare string and boolean values, each call returning an encoder so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface TypedEncoder {
    TypedEncoder encodeString(String value) throws IOException;

    TypedEncoder encodeBoolean(boolean value) throws IOException;
}
