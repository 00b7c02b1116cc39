/*
 * Returns the FrameMetrics reading for metric id 0 of a single frame.
 */
package render.frame;

import android.view.FrameMetrics;

public final class VsyncMetricReader {
    public static final long readVsyncMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(0);
    }
}
