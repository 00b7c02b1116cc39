/*
 * Holds the state of a patient's details view: title, visible tabs, permission flags, upload
 * progress and result, loading state, conversation search results, the patient, and users and
 * entities keyed by string. The data class's copy() produces changed versions, and equals compares
 * the constructor properties. hashCode and toString are written by hand so that they include two
 * fixed fields that the class does not store.
 */
package app.ui.patient

import app.repository.PatientLoadingState
import app.text.StringResource
import app.ui.patient.PatientDetailsTab
import results.Resource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.patient.IPatient
import java.util.EnumSet

/**
 * With every default, the state shows only the Details tab, every permission flag is false, no
 * patient is set and all maps and lists are empty.
 */
data class PatientDetailsState(
    val toolbarTitle: StringResource = StringResource(R.string.patient_details_fragment_default_title),
    val tabs: EnumSet<PatientDetailsTab> = EnumSet.of(PatientDetailsTab.Details),
    val canAddDocument: Boolean = false,
    val canAddPrescription: Boolean = false,
    val canEditPatient: Boolean = false,
    val canCreateChan: Boolean = false,
    val uploadInProgress: Boolean = false,
    val uploadResult: Resource<EphemeralUploadResponse>? = null,
    val patientLoadingState: PatientLoadingState = PatientLoadingState(),
    val searchConversationLoading: Boolean = false,
    val searchConversationDatasource: List<Chan> = emptyList(),
    val patient: IPatient? = null,
    val users: Map<String, IAggregatedLightUser> = emptyMap(),
    val entities: Map<String, Entity> = emptyMap(),
) {
    // The always-null patientDetailsForm and the always-false archiveLoading still take part in the hash.
    override fun hashCode(): Int {
        // Multiplying by 31 twice is the same as mixing in a zero for the null form between
        // toolbarTitle and tabs.
        var result = toolbarTitle.hashCode() * 31 * 31
        // Field order here matches toString, and only constructor properties and constants are
        // used, so equal states always hash equal.
        result = (result + tabs.hashCode()) * 31 + canAddDocument.hashCode()
        result = result * 31 + canAddPrescription.hashCode()
        result = result * 31 + canEditPatient.hashCode()
        result = result * 31 + canCreateChan.hashCode()
        result = result * 31 + uploadInProgress.hashCode()
        result = result * 31 + (uploadResult?.hashCode() ?: 0)
        result = result * 31 + patientLoadingState.hashCode()
        // This constant slot stands for archiveLoading and sits after patientLoadingState, in the
        // same place as in toString.
        result = result * 31 + false.hashCode()
        result = result * 31 + searchConversationLoading.hashCode()
        result = result * 31 + searchConversationDatasource.hashCode()
        result = result * 31 + (patient?.hashCode() ?: 0)
        result = result * 31 + users.hashCode()
        result = result * 31 + entities.hashCode()
        return result
    }

    /**
     * Prints the name State rather than PatientDetailsState and writes patientDetailsForm=null and
     * archiveLoading=false as fixed text.
     */
    override fun toString(): String {
        return "State(toolbarTitle=" + toolbarTitle + ", patientDetailsForm=null, tabs=" + tabs +
            ", canAddDocument=" + canAddDocument + ", canAddPrescription=" + canAddPrescription +
            ", canEditPatient=" + canEditPatient + ", canCreateChan=" + canCreateChan +
            ", uploadInProgress=" + uploadInProgress + ", uploadResult=" + uploadResult +
            ", patientLoadingState=" + patientLoadingState +
            ", archiveLoading=false, searchConversationLoading=" + searchConversationLoading +
            ", searchConversationDatasource=" + searchConversationDatasource + ", patient=" + patient +
            ", users=" + users + ", entities=" + entities + ")"
    }
}
