/*
 * Records a chosen doctor, or none, in the documents form state.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import kotlinx.coroutines.flow.update

private class DoctorSelectionHandler(
    private val viewModel: RxConfigFormViewModel
) : (RxConfigFormState.Doctor?) -> Unit {

    override fun invoke(doctor: RxConfigFormState.Doctor?) {
        // Set only when the doctor has exactly one organization; none, several or a null doctor
        // clear it.
        val organization = doctor?.organizations?.singleOrNull()
        viewModel.formState.update {
            it.copy(selectedDoctor = doctor, selectedOrganization = organization)
        }
    }

}
