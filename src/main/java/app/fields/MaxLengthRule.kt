/*
 * Length check for string fields.
 */
package app.fields

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule

class MaxLengthRule(val maxLength: Int): ValidationRule.Field<String>() {

    private val error= MaxLengthError(maxLength)

    /**
     * A null value passes. For example, with maxLength 5, "abcdef" (6) fails and "abcde" passes.
     */
    override fun isValid(value: String?): ValidationError?  = if(value!=null &&value.length>maxLength){
        // The same error instance is returned on every failure.
        error
    }else{
        null
    }
}
