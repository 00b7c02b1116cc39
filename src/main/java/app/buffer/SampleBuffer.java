/*
 * Decoder input buffer that also carries a public timestamp in microseconds, timeUs.
 */
package app.buffer;

import androidx.media3.decoder.DecoderInputBuffer;

public final class SampleBuffer extends DecoderInputBuffer {
    public long timeUs;

    public SampleBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
