package composable;

import app.util2.CompositionRecorder;

/** A content callback run with the composition and a value (image.decode.BitmapDecoder.dispatchAndSet). */
public interface ContentLambda {
    void invoke(CompositionRecorder composer, Integer value);
}
