/*
 * Callable that sets up validation on a form field by kind. Kind 0 makes an input required and
 * validates it on each value change. Kind 1 adds the phone rule to a phone field. Any other kind
 * makes an input required and always validates it.
 */
package app.hilt.newentity

import io.github.brarotro.kotoseform.IsValidPhoneRule
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PhoneField

class InputValidationLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val field = arg as InputField
                field.validationOption = ValidationOption.ON_VALUE_CHANGE
                field.addRule(RequiredFieldRule())
            }
            1 -> (arg as PhoneField).addRule(IsValidPhoneRule)
            else -> {
                val field = arg as InputField
                field.addRule(RequiredFieldRule())
                field.validationOption = ValidationOption.ALWAYS
            }
        }
    }
}
