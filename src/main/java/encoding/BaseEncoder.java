package encoding;

import java.io.IOException;

/**
 * Writes one instance through an encoding context; Encoder and ValueEncoder are its two kinds.
 */
public interface BaseEncoder {
    void encode(Object instance, Object ctx) throws IOException;
}
