/*
 * Shows the Vauban card of a captured patient together with its detach callback, taking the
 * composer from the first invoke argument.
 */
package app.fennetix;

import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban;
import patientcard.PatientVaubanCards;

public final class PatientVaubanLambda implements kotlin.jvm.functions.Function2 {
    public final AggregatedPatientVauban patient;

    /**
     * Handed to showVaubanCard unchanged; this class never calls it itself.
     */
    public final kotlin.jvm.functions.Function0 onDetachFromPatient;

    public PatientVaubanLambda(AggregatedPatientVauban patient, kotlin.jvm.functions.Function0 onDetachFromPatient, int i) {
        this.patient = patient;
        this.onDetachFromPatient = onDetachFromPatient;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // On every call the changed flags are the constant 1, passed through updateChangedFlags.
        PatientVaubanCards.showVaubanCard(this.patient, this.onDetachFromPatient, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
