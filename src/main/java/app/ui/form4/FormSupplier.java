/*
 * Builds a Form from the current patient details state whenever invoked. When the state holds a
 * patient, it reads the users, edit permission and entities from the state, wraps the patient with
 * the stored MutableState in a UriOpenOrServiceAction, and passes these plus the extra callback as
 * a PatientForm to FormDslKt.form. With no patient, or when that call yields null, it returns a
 * new empty Form instead.
 */
package app.ui.form4;

import androidx.compose.runtime.MutableState;

import fr.syvator.app.domain.entities.Entity;
import fr.syvator.app.domain.entities.IAggregatedLightUser;
import fr.syvator.app.domain.entities.patient.IPatient;

import io.github.brarotro.kotoseform.Form;
import io.github.brarotro.kotoseform.dsl.FormDslKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import app.ui.patient.PatientDetailsState;

import app.support.UriOpenOrServiceAction;

public final class FormSupplier implements Function0<Form> {

    public final PatientDetailsState source;

    public final Function0 extra;

    public final MutableState scope;

    public FormSupplier(PatientDetailsState patientDetailState, Function0 function0, MutableState mutableState) {
        this.source = patientDetailState;
        this.extra = function0;
        this.scope = mutableState;
    }

    @Override
    public final Form invoke() {
        PatientDetailsState patientDetailState = this.source;
        IPatient iPatient = patientDetailState.getPatient();
        // Without a patient no PatientForm can be built, so control drops straight to the empty
        // Form fallback.
        if (iPatient != null) {
            UriOpenOrServiceAction uriOpenOrServiceAction = new UriOpenOrServiceAction(2, iPatient, this.scope);
            Map<String, IAggregatedLightUser> users = patientDetailState.getUsers();
            boolean canEditPatient = patientDetailState.getCanEditPatient();
            Map<String, Entity> entities = patientDetailState.getEntities();
            Form formInvoke = FormDslKt.form(new PatientForm(iPatient, canEditPatient, uriOpenOrServiceAction, this.extra, users, entities));
            if (formInvoke != null) {
                return formInvoke;
            }
        }
        return new Form();
    }
}
