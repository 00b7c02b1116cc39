package app.minedex;

import java.time.LocalDateTime;

/**
 * Composable body that forwards its captured fields unchanged to MineDexChart.drawPointsChart.
 * The constructor order must match those parameters.
 */
public final class MineDexEntryContentLambda implements kotlin.jvm.functions.Function2 {
    public final kotlinx.collections.immutable.ImmutableList source;
    public final LocalDateTime startTime;
    public final LocalDateTime endTime;
    public final long startId;
    public final long endId;
    public final androidx.compose.ui.Modifier modifier;
    public final int startIndex;
    public final int endIndex;
    public final int flags;
    public final float weight;
    public final Float score;
    public final String label;

    public MineDexEntryContentLambda(kotlinx.collections.immutable.ImmutableList source, LocalDateTime startTime, LocalDateTime endTime, long startId, long endId, androidx.compose.ui.Modifier modifier, int startIndex, int endIndex, int flags, float weight, Float score, String label, int unused) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedFlagsObj).getClass();
        // The incoming changed-flags argument is only unboxed, so anything but an Integer throws
        // ClassCastException. The value passed on comes from a constant instead.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609);

        LocalDateTime startTime = this.startTime;
        LocalDateTime endTime = this.endTime;
        Float score = this.score;
        String label = this.label;

        MineDexChart.drawPointsChart(source, startTime, endTime, startId, endId, modifier, startIndex, endIndex, flags, weight, score, label, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
