/*
 * Lower-bound check for date fields.
 */
package app.fields

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule
import java.time.LocalDate

class MinDateRule(val minDate: LocalDate): ValidationRule.Field<LocalDate>() {
    /**
     * Only dates strictly before minDate fail. Null and a date equal to minDate pass.
     */
    override fun isValid(value: LocalDate?): ValidationError? =if(value!=null&&value<minDate){
        // Each failing check builds a new MinDateError.
        MinDateError(minDate)
    } else{
        null
    }
}
