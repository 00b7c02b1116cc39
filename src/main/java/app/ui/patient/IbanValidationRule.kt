/*
 * Checks a string field against a mod-97 key: null or blank passes, and any other value must
 * satisfy the key or yields MatriculeValidationError.
 */
package app.ui.patient

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule

class IbanValidationRule :
    ValidationRule.Field<String>() {
    override fun isValid(state: String?): ValidationError? {
        val iban = state
        // The last two digits are the key: 97 minus the remaining number modulo 97
        return if (iban.isNullOrBlank()) null
        else if (!(iban.length >= 2 && iban.takeLast(2).toIntOrNull()?.let { take ->
                iban.dropLast(2).toLongOrNull()
                    ?.let { take == (97 - it % 97).toInt() }
            } == true)) MatriculeValidationError else null
    }
}
