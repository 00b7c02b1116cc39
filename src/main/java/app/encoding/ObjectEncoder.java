package app.encoding;

import java.io.IOException;

/**
 * One method per value type, so int and long values are passed without boxing. Each call returns
 * an encoder, which allows chained calls.
 */
public interface ObjectEncoder {
    /**
     * Encodes a field as an object field.
     *
     * @param value the value of the field.
     */
    ObjectEncoder encodeObject(FieldDescriptor fieldDescriptor, Object value)
            throws IOException;

    /**
     * Encodes a field as an object field.
     *
     * @param value the {@code int} value of the field.
     */
    ObjectEncoder encodeInt(FieldDescriptor fieldDescriptor, int value)
            throws IOException;

    /**
     * Encodes a field as an object field.
     *
     * <p>64-bit values are encoded here.
     *
     * @param value the {@code long} value of the field.
     */
    ObjectEncoder encodeLong(FieldDescriptor fieldDescriptor, long value)
            throws IOException;
}
