package app.team.directory

import fr.syvator.app.ui.team.profession.ProfessionViewModel
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group

/**
 * The profession step's form: the one profession group, whose button reads "next step" when
 * [isNextStep] (a prescriber was picked, so the organizations follow) and "save" otherwise.
 */
class TeamFormBuilder(
    private val viewModel: ProfessionViewModel,
    private val isNextStep: Boolean,
) : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        with(builder) {
            +group(ProfessionGroup(viewModel, isNextStep))
        }
    }
}
