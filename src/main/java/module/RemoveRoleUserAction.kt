/*
 * Row action that takes one user out of one role. For ASTHMA or EXCHANGE modules it first removes
 * the user's slug from the view model's role selection, then runs a form transaction that applies
 * GroupBuilderAction case 1 to the row's field. Other modules skip the first step.
 */
package module

import app.ui.form2.LightUserField
import app.ui.auth.GroupBuilderAction
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.formTransaction

class RemoveRoleUserAction(
    private val viewModel: ChanModuleConfigViewModel,
    private val entry: Map.Entry<String, *>,
    private val user: FullLightUser,
    private val form: Form,
    private val field: LightUserField,
) : Function0<Unit> {
    override fun invoke() {
        when (viewModel.moduleConfig.module) {
            ChanModule.ASTHMA -> {
                viewModel.users.removeUserForRole(entry.key as String, user.slug)
            }
            ChanModule.EXCHANGE -> {
                // For EXCHANGE, a role other than "doctor" or "technician" leaves the view model's
                // lists unchanged.
                when (entry.key as String) {
                    "doctor" -> viewModel.primaryUsers.remove(user.slug)
                    "technician" -> viewModel.secondaryUsers.remove(user.slug)
                }
            }
            else -> {}
        }
        // The form transaction runs for every module, including those whose role selection was not
        // updated.
        form.formTransaction(init = { GroupBuilderAction(1, field).invoke(this) })
    }
}
