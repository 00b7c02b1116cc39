/*
 * A function object whose kind picks its action: kind 0 makes a pop-up-to target inclusive, any
 * other kind marks an input field required.
 */
package module

import androidx.navigation.PopUpToBuilder
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.fields.InputField

@Suppress("UNCHECKED_CAST")
private class DslConfigurer(val kind: Int) : Function1<Any, Unit> {
    /**
     * The argument must match the kind's expected type; otherwise the cast throws
     * ClassCastException.
     */
    override fun invoke(p: Any) {
        when (kind) {
            0 -> { (p as PopUpToBuilder).inclusive = true }
            else -> addRequiredRule(p as InputField)
        }
    }
}

private fun addRequiredRule(inputField: InputField) {
    inputField.addRule(RequiredFieldRule())
    inputField.validationOption = ValidationOption.ALWAYS
}
