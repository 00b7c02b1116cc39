/*
 * Applies a chosen patient to the FenneTix view model, copies it into the current form if one
 * exists, then leaves the screen by popping the navigation back stack.
 */
package app.fennetix;

import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban;
import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel;

import io.github.brarotro.kotoseform.Field;
import io.github.brarotro.kotoseform.Form;
import io.github.brarotro.kotoseform.fields.InputField;

import app.ui.form2.PatientVaubanField;

public final class FenneTixPatientPrefill implements kotlin.jvm.functions.Function0 {
    public final FenneTixActivity activity;

    public final AggregatedPatientVauban patient;
    /**
     * NavHostController whose back stack is popped once after the patient is applied, whether or
     * not a form was found.
     */
    public final androidx.navigation.NavHostController onDone;

    public FenneTixPatientPrefill(FenneTixActivity fenneTixActivity, AggregatedPatientVauban aggregatedPatientVauban, androidx.navigation.NavHostController navController) {
        this.activity = fenneTixActivity;
        this.patient = aggregatedPatientVauban;
        this.onDone = navController;
    }

    @Override
    public final Object invoke() {
        FenneTixViewModel viewModel = this.activity.getViewModel();
        AggregatedPatientVauban aggregatedPatientVauban = this.patient;
        // The view model is updated before the form is read, so the patient is set even when no
        // form exists yet.
        viewModel.setPatient(aggregatedPatientVauban);
        Form form = viewModel.getState().getValue().getForm();
        // Prefills the name and patient fields when the form is already built.
        if (form != null) {
            Field fieldByTag = form.getFieldByTag("name");
            Field field = null;
            // A missing name field, or one that is not an InputField, is skipped instead of
            // raising ClassCastException; the patient field below is handled the same way.
            if (!(fieldByTag instanceof InputField)) {
                fieldByTag = null;
            }
            InputField inputField = (InputField) fieldByTag;
            if (inputField != null) {
                // The name input gets the patient's label, while the patient field receives the
                // whole AggregatedPatientVauban object.
                inputField.setValue(aggregatedPatientVauban.getLabel());
            }
            Field fieldByTag2 = form.getFieldByTag("patient");
            if (fieldByTag2 instanceof PatientVaubanField) {
                field = fieldByTag2;
            }
            PatientVaubanField patientField = (PatientVaubanField) field;
            if (patientField != null) {
                patientField.setValue(aggregatedPatientVauban);
            }
        }
        this.onDone.popBackStack();
        return kotlin.Unit.INSTANCE;
    }
}
