/*
 * A no-argument action whose effect depends on mode. Mode 0 passes the
 * AggregatedPrescriptionSeries in second to the onPrescriptionActionClicked callback of the
 * PrescriptionListCallbacks in first. Any other mode sets the MutableState in second to false and
 * then frees focus from the FocusRequester in first. Both branches return Unit.
 */
package app.prescription.home;

import androidx.compose.runtime.MutableState;

import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries;

import kotlin.jvm.functions.Function0;

import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;

import kotlin.Unit;

import androidx.compose.ui.focus.FocusRequester;

public final class PhoneFieldAction implements Function0 {

    public final int mode;

    public final Object first;

    public final Object second;

    public PhoneFieldAction(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.mode) {
            case 0:
                ((PrescriptionListCallbacks) obj2).getOnPrescriptionActionClicked().invoke((AggregatedPrescriptionSeries) obj);
                return unit;
            default:
                ((MutableState) obj).setValue(Boolean.FALSE);
                ((FocusRequester) obj2).freeFocus();
                return unit;
        }
    }
}
