package app.conditions

import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * Form conditions, chosen by [kind]. Kind 1: the register e-mail/phone form's button is enabled
 * while the view model is not loading. Any other kind: true while "start" is chosen in the
 * "actionPlanning" single selection (false when the group is missing or nothing is chosen).
 */
class ConditionLambda(val kind: Int, val captured: Any? = null) : (Form) -> Boolean {

    override fun invoke(form: Form): Boolean = when (kind) {
        1 -> !(captured as RegisterEmailPhoneFormViewModel).state.value.loading
        else -> (form.getGroupByTag("actionPlanning") as? SelectionGroup.Single<*>)?.selectedValue == "start"
    }
}
