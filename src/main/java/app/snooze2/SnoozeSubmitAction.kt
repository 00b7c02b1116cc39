/*
 * Turns a valid snooze form into a SnoozedException event. It reads the availability choice and
 * the start and end date-times by tag, converts the date-times, and posts the result to the view
 * model's result.
 */
package app.snooze2

import app.flow.toDate
import fr.syvator.app.domain.entities.SnoozedException
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import java.time.LocalDateTime
import results.Event

/** Handles submission of the snooze form. */
class SnoozeSubmitAction(private val viewModel: SnoozeViewModel) : () -> Unit {
    /** Maps form values into a snoozed exception. */
    override fun invoke() {
        val form = viewModel.form.value
        // A non-empty validation result means errors exist, so nothing is posted.
        if (!form.validate().isEmpty()) {
            return
        }
        // Any missing tag, wrong type, null selection or failed conversion from here on ends the
        // action silently, with no event.
        val group = form.getGroupByTag("available") as? SelectionGroup.Single<*> ?: return
        val available = group.selectedValue as Boolean? ?: return
        val startField = form.getFieldByTag("startDate") as? DateTimeField ?: return
        val startValue = startField.value as LocalDateTime? ?: return
        val startTime = startValue.toDate() ?: return
        val endField = form.getFieldByTag("endDate") as? DateTimeField ?: return
        val endValue = endField.value as LocalDateTime? ?: return
        val endTime = endValue.toDate() ?: return
        // This is only reached when all three values were read and converted.
        viewModel.mutableResult.value = Event(
            SnoozedException(
                start = startTime,
                end = endTime,
                available = available
            )
        )
    }
}
