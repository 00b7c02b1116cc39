package app.ui.form

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The invitation form's groups built on the current step's action, as a group builder; [kind]
 * selects the group. Kind 4 is the invitation information group (email, names, phone) that
 * [FormSectionLambda] builds for that kind from the action.
 */
class FormActionGroup(
    private val kind: Int,
    private val action: Any?,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        FormSectionLambda(kind, action).invoke(builder)
    }
}
