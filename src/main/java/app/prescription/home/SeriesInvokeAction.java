/*
 * A no-argument action that forwards its stored AggregatedPrescriptionSeries to the
 * onPrescriptionClicked callback of its PrescriptionListCallbacks and returns Unit. The callback
 * is fetched on every invoke, not when the action is built.
 */
package app.prescription.home;

import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SeriesInvokeAction implements Function0 {

    public final PrescriptionListCallbacks callbacks;

    public final AggregatedPrescriptionSeries series;

    public SeriesInvokeAction(PrescriptionListCallbacks prescriptionListCallbacks, AggregatedPrescriptionSeries aggregatedPrescriptionSeries) {
        this.callbacks = prescriptionListCallbacks;
        this.series = aggregatedPrescriptionSeries;
    }

    @Override
    public final Object invoke() {
        this.callbacks.getOnPrescriptionClicked().invoke(this.series);
        return Unit.INSTANCE;
    }
}
