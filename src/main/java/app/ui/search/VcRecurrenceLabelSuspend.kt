package app.ui.search

import android.content.res.Resources
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceType

/** How a recurrence repeats, worded for its row (RecurrenceItem): "every N days/weeks/months/years". */
object VcRecurrenceLabelSuspend {

    /**
     * The daily, weekly, monthly and yearly types give their count in the unit's plural, as the
     * creation form words a custom recurrence's unit (SubmitFormCoroutine); a custom one gives its
     * type's name; none and unknown give null, and the row then shows the recurrence's name alone.
     */
    suspend fun resolve(resources: Resources, type: RecurrenceType, everyNumber: Int, item: ListItem.VcRecurrenceItem): String? {
        val plural = when (type) {
            RecurrenceType.Daily -> R.plurals.vcr_every_x_days_label
            RecurrenceType.Weekly -> R.plurals.vcr_every_x_weeks_label
            RecurrenceType.Monthly -> R.plurals.vcr_every_x_months_label
            RecurrenceType.Yearly -> R.plurals.vcr_every_x_years_label
            RecurrenceType.Custom -> return resources.getString(type.labelRes)
            RecurrenceType.None, RecurrenceType.Unknown -> return null
        }
        return resources.getQuantityString(plural, everyNumber, everyNumber)
    }
}
