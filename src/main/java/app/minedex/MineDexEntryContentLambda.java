/*
 * Holds the inputs of a points chart as final fields: source, time range, id range, index range,
 * modifier, flags, weight, score and label. Each invocation draws MineDexChart.drawPointsChart
 * again from these same twelve values inside the caller's composition.
 */
package app.minedex;

import j$.time.LocalDateTime;

/**
 * Composable body that forwards its captured fields unchanged to MineDexChart.drawPointsChart.
 * The constructor order must match those parameters.
 */
public final class MineDexEntryContentLambda implements el.p_2 {
    public final yn.b_2 source;
    public final LocalDateTime startTime;
    public final LocalDateTime endTime;
    public final long startId;
    public final long endId;
    public final androidx.compose.ui.d_2 modifier;
    public final int startIndex;
    public final int endIndex;
    public final int flags;
    public final float weight;
    /**
     * Boxed, unlike weight, so it can hold null, and it is passed on as is.
     */
    public final Float score;
    public final String label;

    public MineDexEntryContentLambda(yn.b_2 source, LocalDateTime startTime, LocalDateTime endTime, long startId, long endId, androidx.compose.ui.d_2 modifier, int startIndex, int endIndex, int flags, float weight, Float score, String label, int unused) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startId = startId;
        this.endId = endId;
        this.modifier = modifier;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.flags = flags;
        this.weight = weight;
        this.score = score;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        c1.k_2 composer = (c1.k_2) composerObj;
        ((Integer) changedFlagsObj).getClass();
        // The chart's flags come from a fixed constant, never from the caller's value, which is
        // only unboxed; a null second argument throws NullPointerException.
        int changedFlags = bm.a_2.n(196609);

        LocalDateTime startTime = this.startTime;
        LocalDateTime endTime = this.endTime;
        Float score = this.score;
        String label = this.label;

        // Arguments are matched by position, so swapping startId with endId or startIndex with
        // endIndex would still compile, since each pair shares a type.
        MineDexChart.drawPointsChart(source, startTime, endTime, startId, endId, modifier, startIndex, endIndex, flags, weight, score, label, composer, changedFlags);
        return qk.f0_2.a;
    }
}
