package app.buffer;

import d6.i;

/**
 * Adds only timeUs; the mode goes to the superclass unchanged.
 */
public final class SampleBuffer extends i {
    public long timeUs;

    public SampleBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
