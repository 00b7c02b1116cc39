package app.decode;

import android.graphics.ImageDecoder;

public final class ImageDecoderCompat {
    /**
     * Null clears any post processor previously set on the decoder.
     */
    public static void disablePostProcessor(ImageDecoder imageDecoder) {
        imageDecoder.setPostProcessor(null);
    }
}
