package app.fennetix;

import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban;

/**
 * Draws the Vauban card for the captured patient and wires in the detach callback.
 */
public final class PatientVaubanLambda implements el.p_2 {
    public final AggregatedPatientVauban patient;

    public final el.a_2 onDetachFromPatient;

    public PatientVaubanLambda(AggregatedPatientVauban patient, el.a_2 onDetachFromPatient, int i) {
        this.patient = patient;
        this.onDetachFromPatient = onDetachFromPatient;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        // The flag value is always 1, whatever was passed to the constructor.
        PatientVaubanCards.showVaubanCard(this.patient, this.onDetachFromPatient, composer, bm.a_2.n(1));
        return qk.f0_2.a;
    }
}
