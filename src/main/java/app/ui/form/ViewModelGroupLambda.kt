package app.ui.form

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The invitation form's groups built on its view model, as a group builder; [kind] selects the
 * group. Kind 7 is the invitation step's footer (comment, generic-account switch, previous and
 * invite buttons), the group that [FormConfigurator] builds for that kind.
 */
class ViewModelGroupLambda(
    private val kind: Int,
    private val viewModel: Any?,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        FormConfigurator(kind, viewModel).invoke(builder)
    }
}
