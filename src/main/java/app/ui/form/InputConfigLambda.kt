package app.ui.form

import app.fields.EmailRule
import app.fields.IntRangeRule
import app.fields.MaxLengthRule
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.fields.InputField

/**
 * Input field set-ups, chosen by [kind]; each is an `InputField.() -> Unit` init.
 * Kind 3: the conference's "available-before" minutes (read with toIntOrNull) must lie in 0..60.
 * Kind 4: the poll question is required and, as the responses, at most 100 characters.
 * Any other kind: the contact search's e-mail must look like an address.
 * Each is checked once its value changes. The bounds of kinds 3 and 4 are readings: no caller
 * gives them.
 */
class InputConfigLambda(val kind: Int) : (InputField) -> Unit {

    override fun invoke(field: InputField) {
        when (kind) {
            3 -> field.addRule(IntRangeRule(0, 60))
            4 -> {
                field.addRule(RequiredFieldRule())
                field.addRule(MaxLengthRule(100))
            }
            else -> field.addRule(EmailRule)
        }
        field.validationOption = ValidationOption.ON_VALUE_CHANGE
    }
}
