/*
 * A composable-call adapter that renders PrescriptionViewsKt.AggregatedSeriesCard for one series,
 * with its click and action callbacks. The Composer comes from the first invoke argument, and the
 * second is unboxed as an Integer and discarded.
 */
package app.prescription.home;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;

import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SeriesLambda implements Function2 {

    public final AggregatedPrescriptionSeries series;

    public final Function0 onClick;

    public final Function0 onAction;

    public final int changedFlags;

    public SeriesLambda(AggregatedPrescriptionSeries aggregatedPrescriptionSeries, Function0 function0, Function0 function02, int i) {
        this.series = aggregatedPrescriptionSeries;
        this.onClick = function0;
        this.onAction = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is set on the stored changedFlags before they pass through
        // CodecLogUtils.spreadBits. For example, a stored 6 becomes 7 before the call.
        PrescriptionViewsKt.AggregatedSeriesCard(this.series, this.onClick, this.onAction, composer, CodecLogUtils.spreadBits(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
