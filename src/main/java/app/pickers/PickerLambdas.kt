package app.pickers

import io.github.brarotro.kotoseform.fields.DateTimeField
import java.time.LocalDateTime
import poll.DateInPastRule

/**
 * Date-time picker set-ups, chosen by [kind]; each kind so far is the new poll's end date: a
 * chosen time already past makes the field invalid (DateInPastRule), and choosing a later time,
 * or none, lifts that rule again.
 */
class PickerLambdas(val kind: Int) : (DateTimeField) -> Unit {
    override fun invoke(field: DateTimeField) {
        var pastRule: DateInPastRule? = null
        field.onValueChange = { time ->
            pastRule?.let { field.removeRule(it) }
            pastRule = null
            if (time != null && time < LocalDateTime.now()) {
                pastRule = DateInPastRule(time).also { field.addRule(it) }
            }
        }
    }
}
