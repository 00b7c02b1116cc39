/*
 * Mixes unrelated static helpers with a Transformer that unwraps ValueHolder values and a bitmap
 * decoder that turns Media3 decode failures into ImageDecoderException.
 */
package image.decode;

import android.graphics.Bitmap;

import app.util2.CompositionRecorder;

import androidx.media3.datasource.BitmapUtil;

import composable.ContentLambda;

import androidx.media3.exoplayer.image.ImageDecoderException;

import java.io.IOException;

import androidx.media3.common.ParserException;

import record.ValueHolder;

import transform.Transformer;

public final class BitmapDecoder implements Transformer {
    public static int sumOfFields(int value, int minWidth, int minHeight, int reqWidth) {
        // Adds the varint byte size of value (1 to 5 for an int) to the other three arguments;
        // e.g. 300 takes 2 bytes, so (300, 1, 2, 3) gives 8.
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeUInt32SizeNoTag(value) + minWidth + minHeight + reqWidth;
    }

    public static String varianceName(int variance) {
        // Maps codes 1, 2 and 3 to their names; any other value yields the text "null", not a null
        // reference.
        if (variance != 1) {
            if (variance != 2) {
                if (variance != 3) {
                    return "null";
                }
                return "OUT_VARIANCE";
            }
            return "IN_VARIANCE";
        }
        return "INVARIANT";
    }

    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException for anything other than a ValueHolder.
        return ((ValueHolder) obj).value;
    }

    public static void dispatchAndSet(int value, ContentLambda callback, CompositionRecorder composer, boolean reqWidth) {
        // The callback runs with the boxed value before the group is finished, so its recording
        // lands inside the group.
        callback.invoke(composer, Integer.valueOf(value));
        composer.finishGroup(reqWidth);
    }

    public Bitmap decodeBitmap(int width, byte[] bytes) throws ImageDecoderException {
        try {
            // The int parameter is passed as BitmapUtil's data length, not a target width, with
            // null options; a parse failure becomes an ImageDecoderException whose message reports
            // both lengths, and any other IOException is wrapped as it is.
            return BitmapUtil.decode(bytes, width, null, androidx.media3.common.C.LENGTH_UNSET);
        } catch (ParserException e) {
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + bytes.length
                    + ", input length = " + width + ")", e);
        } catch (IOException e2) {
            throw new ImageDecoderException(e2);
        }
    }
}
