/*
 * Runs when a user's field is selected: it drops that user from the role's users, hides the field
 * and removes it from the form.
 */
package app.fennetix

import app.forms2.GroupBuilderLambda
import app.ui.auth.DispatchLambda
import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.formTransaction

class UserRemovalAction(
    private val viewModel: FenneTixViewModel,
    private val role: Map.Entry<String, *>,
    private val element: LightUserField,
    private val form: Form,
    private val user: FullLightUser
) : () -> Unit {
    override fun invoke() {
        // Filters by slug, so every entry equal to the user's slug goes and the other users keep
        // their order.
        val newUsers =
            viewModel.getChanRoleUsers(role.key).filter { it != user.slug }
        viewModel.updateRoleUsers(role.key, newUsers)
        // A constant false condition becomes the field's visibility condition before the removal
        // transaction runs.
        val condition =
            Condition(false)
        element.visibleCondition = condition

        form.formTransaction { remove(element) }
    }
}
