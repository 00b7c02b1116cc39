package app.team.directory

import fr.syvator.app.domain.entities.WrappedOrg
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

/**
 * Adds the organization that the organization form saved to the organizations group, selected, wired to the view model as [FieldsTransaction]'s rows are (OrganizationFormUpdateCoroutine,
 * when no row of the group holds it yet).
 */
class SaveOrgTransaction(
    private val viewModel: ProfessionViewModel,
    private val org: WrappedOrg,
    private val group: Group,
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        val field = WrappedOrgEditorField(null).apply {
            value = org.copy(selected = true)
            organizationPicker = { pickedOrg -> viewModel.onOrganizationSelected(this, pickedOrg) }
            organizationSearch = { viewModel.focusedOrganization = org }
        }
        transaction.add(listOf(field), group)
    }
}
