/*
 * Returns the FrameMetrics reading for metric id 1 of a single frame.
 */
package render.frame;

import android.view.FrameMetrics;

public final class InputMetricReader {
    public static final long readInputMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(1);
    }
}
