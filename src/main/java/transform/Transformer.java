package transform;

/** Turns one value into another (image.decode.BitmapDecoder gives a holder's value). */
public interface Transformer {
    Object apply(Object obj);
}
