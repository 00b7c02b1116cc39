/*
 * Replaces the fields of a form group with one editor field per organization when applied to a
 * form transaction. Each new field holds its organization and forwards picks and search requests
 * to the profession view model.
 */
package app.team.directory

import fr.syvator.app.domain.entities.WrappedOrg
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

class FieldsTransaction(private val group: Group, private val organizations: List<WrappedOrg>, private val viewModel: ProfessionViewModel) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        with(transaction) {
            remove(group.fields, group)
            add(
                organizations.map { org ->

                    WrappedOrgEditorField(null).apply {
                        this.value = org
                        // Passing this gives the view model the field the pick came from, together
                        // with the value the card hands back.
                        organizationPicker = { pickedOrg -> viewModel.onOrganizationSelected(this, pickedOrg) }
                        organizationSearch = {
                            viewModel.focusedOrganization = org
                        }
                    }
                },
                group,
            )
        }
    }

}
