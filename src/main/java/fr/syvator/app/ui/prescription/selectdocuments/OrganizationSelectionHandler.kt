/*
 * Stores the chosen organization, or null, in the documents form state, through an atomic update
 * that keeps the selected doctor.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import fr.syvator.app.domain.entities.Organization
import kotlinx.coroutines.flow.update

private class OrganizationSelectionHandler(
    private val viewModel: RxConfigFormViewModel
) : (Organization?) -> Unit {

    override fun invoke(organization: Organization?) {
        viewModel.formState.update {
            it.copy(selectedOrganization = organization)
        }
    }

}
