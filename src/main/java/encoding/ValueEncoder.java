package encoding;

/**
 * Writes an instance as a single value.
 */
public interface ValueEncoder extends BaseEncoder {
}
