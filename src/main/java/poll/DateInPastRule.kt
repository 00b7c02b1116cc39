/*
 * Field rule that returns a DateInPastError when the date given at construction is earlier than
 * the clock at the moment of each call, and null otherwise.
 */
package poll

import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule
import java.time.LocalDateTime

public class DateInPastRule(private val dateTime: LocalDateTime) : ValidationRule.Field<LocalDateTime>() {
    override fun isValid(value: LocalDateTime?): ValidationError? {
        return if (dateTime.isBefore(LocalDateTime.now())) {
            DateInPastError()
        } else {
            null
        }
    }
}
