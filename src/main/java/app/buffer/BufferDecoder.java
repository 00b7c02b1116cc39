package app.buffer;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

/**
 * Decodes one sample buffer's bytes into metadata, or null when they hold none.
 */
public abstract class BufferDecoder {
    public final int bufferReplacementMode;

    public BufferDecoder(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public abstract Metadata decode(SampleBuffer sampleBuffer, ByteBuffer byteBuffer);
}
