/*
 * Builds the observation form as a function over FormBuilder. The first group comes from
 * PatientDetailsGroupAction with the form context, styles and submit action, and it gets an
 * ObservationFormRule. A second group then comes from FieldsBlock with the text, the add-self
 * action and a validation rule.
 */
package app.ui.patient

import app.fields.FieldStyles
import app.chat.DispatchLambda as FieldsBlock
import app.form.FormContext
import app.ui.auth.PatientDetailsGroupAction
import fr.syvator.app.ui.patient.ObservationFormActions
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group

class PatientObservationForm(
    val formContext: FormContext,
    val fieldStyles: FieldStyles,
    val submitAction: ObservationFormActions.SubmitAction,
    val text: String?,
    val addSelfAction: ObservationFormActions.AddSelfAction,
) : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        // Only FieldsBlock receives this rule (the matricule's key check).
        val selection = IbanValidationRule()
        // The trailing 2 selects which block variant is built.
        val group = builder.group(PatientDetailsGroupAction(formContext, fieldStyles, submitAction::invoke)::invoke)
        // The rule receives the group it checks and is attached before the group is added to the
        // builder.
        group.addRule(ObservationFormRule(group))
        // unaryPlus adds the groups in call order, so this group comes before the FieldsBlock
        // group.
        builder.unaryPlus(group)
        builder.unaryPlus(builder.group(FieldsBlock(text, addSelfAction, selection, 2)::invoke))
    }
}
