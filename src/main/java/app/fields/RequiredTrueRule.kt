/*
 * Accepts only the Boolean value true; any other value, including null or false, yields
 * CheckedRequiredError.
 */
package app.fields

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule

object RequiredTrueRule: ValidationRule.Field<Any>() {
    override fun isValid(value: Any?): ValidationError? =
        if (value == true) null else CheckedRequiredError
}
