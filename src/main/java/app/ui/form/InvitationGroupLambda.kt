package app.ui.form

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The invitation form's configuration groups, as a group builder; [kind] selects the group. Kind 5
 * is the configuration step's "add entity" button above the chan label, the group that
 * [FormConfigLambda2] builds for that kind on the PrilaTor view model.
 */
class InvitationGroupLambda(
    private val kind: Int,
    private val viewModel: Any?,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        FormConfigLambda2(kind, viewModel).invoke(builder)
    }
}
