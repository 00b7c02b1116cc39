package app.forms.options

import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.fields.InputField

/**
 * Input field set-ups, chosen by [kind]; kind 1 (the channel form's name) starts on the captured
 * text and is required, as app.forms2.FormBuilderLambda kind 1 does.
 */
class InputFieldConfigurator(val kind: Int, val captured: Any?) : (InputField) -> Unit {
    override fun invoke(field: InputField) {
        field.value = captured as String
        field.addRule(RequiredFieldRule())
    }
}
