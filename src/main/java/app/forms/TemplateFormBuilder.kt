package app.forms

import app.chat.pelbevan.ActionCallbackAdapter
import app.chat.pelbevan.PelbeVanActionEvaluationViewModel
import app.fields.FormBuilder2
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.form.Field
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group

/**
 * The form that evaluates a PelbeVan (ok-chimio) [action]: the groups of its template [fields],
 * then the group of the "submit-button" that sends the evaluation through [viewModel]. [kind] is
 * the form the caller asks for; 1, the evaluation form, is the only one.
 */
class TemplateFormBuilder(
    private val viewModel: PelbeVanActionEvaluationViewModel,
    private val fields: List<Field>,
    private val action: PelbeVanAggregatedAction,
    private val kind: Int,
) : (FormBuilder) -> Unit {

    override fun invoke(builder: FormBuilder) {
        with(builder) {
            +FormBuilder2().toGroups(fields)
            +group {
                +buttonField(
                    "submit-button",
                    StringResource(R.string.ok_chimio_send_evaluation_button_label),
                    onClick = ActionCallbackAdapter(0, viewModel),
                )
            }
        }
    }
}
