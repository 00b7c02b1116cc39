/*
 * Returns the FrameMetrics reading for metric id 10 of a single frame.
 */
package render.frame;

import android.view.FrameMetrics;

public final class DrawMetricReader {
    public static final long readDrawMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(10);
    }
}
