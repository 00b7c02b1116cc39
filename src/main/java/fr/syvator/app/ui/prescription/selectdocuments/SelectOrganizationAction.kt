package fr.syvator.app.ui.prescription.selectdocuments

/**
 * Wraps a doctor as a no-argument function; invoking it passes that doctor to
 * actions.onDoctorSelected.
 */
class SelectOrganizationAction(
    private val actions: SelectDocumentsCallbacks,
    private val organization: RxConfigFormState.Doctor
) : (() -> kotlin.Unit) {

    override fun invoke() {
        actions.onDoctorSelected(organization)
    }
}
