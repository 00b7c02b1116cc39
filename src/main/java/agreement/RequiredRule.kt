package agreement

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule

/**
 * An agreement that must be given: valid only when the value is true (the register form's terms
 * switch, app.forms2.RegisterFormLambda2, where RequiredFieldRule would take false as a value).
 */
object RequiredRule : ValidationRule.Field<Boolean>() {
    override fun isValid(value: Boolean?): ValidationError? =
        if (value == true) null else ValidationError.Required
}
