package encoding;

/**
 * Writes the fields of an object; the caller opens and closes the surrounding object.
 */
public interface Encoder extends BaseEncoder {
}
