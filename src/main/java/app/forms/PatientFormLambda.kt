package app.forms

import app.chat.DispatchLambda as FieldsBlock
import app.ui.patient.IbanValidationRule
import fr.syvator.app.ui.patient.ObservationFormActions
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import prilator.TeamFormViewModel

/**
 * The form builder that prilator.GenerateFormReference hands to `form` (kind 1, over the team's form
 * view model): the patient's fields block as the patient form draws it (FieldsBlock, kind 2, with the
 * matricule's key check), for a new patient (no id); its submit button makes the view model's loaded
 * form the current one.
 */
class PatientFormLambda(
    val kind: Int,
    val viewModel: TeamFormViewModel,
) : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        val submit = ObservationFormActions.AddSelfAction {
            viewModel.mutableCurrent.value = viewModel.formState.value.contacts?.form
        }
        builder.unaryPlus(builder.group(FieldsBlock(null, submit, IbanValidationRule(), 2)::invoke))
    }
}
