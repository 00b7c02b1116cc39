/*
 * A zero-argument action that clears a form group in its own transaction on the view model's form.
 * It then makes the given field visible again, undoing the hidden state set by
 * PostalCodeFormSetup.
 */
package app.ui.nav

import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.formTransaction

class VisibilityAction(
    private val viewModel: TeamSettingsLocationViewModel,
    private val field: Field<*>,
    private val group: Group,
) : () -> Unit {
    override fun invoke() {
        viewModel.form.formTransaction {
            remove(group.fields, group)
        }
        field.visibleCondition = Condition.True
    }
}
