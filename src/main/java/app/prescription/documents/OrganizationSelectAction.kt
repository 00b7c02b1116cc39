/*
 * Binds one organization and a callbacks object into a no-argument function, so a click reports
 * that organization as selected.
 */
package app.prescription.documents

import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks

internal class OrganizationSelectAction(
    val viewModel: SelectDocumentsCallbacks,
    val organization: Organization,
) : () -> Unit {
    override fun invoke() {
        viewModel.onOrganizationSelected(organization)
    }
}
