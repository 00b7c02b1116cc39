package record;

/** Holds one value, read through its field (image.decode.BitmapDecoder's apply). */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
