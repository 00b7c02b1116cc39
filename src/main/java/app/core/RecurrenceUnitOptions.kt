package app.core

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceRepeatUnit
import io.github.brarotro.kotoseform.fields.DropdownOption

/**
 * The "recurrence-daily" drop-down's choices: every unit of the view model's recurrencePeriodUnits,
 * labelled for an interval of one (app/prescription/documents/FormBuilderCallback swaps in the
 * plural labels when the interval is more than one).
 */
val VideoConferencingCreationViewModel.recurrenceUnitOptions: List<DropdownOption<RecurrenceRepeatUnit>>
    get() = recurrencePeriodUnits.map { unit ->
        DropdownOption(
            unit,
            StringResource(
                when (unit) {
                    RecurrenceRepeatUnit.Day -> R.string.video_conferencing_recurrence_time_custom_day_label
                    RecurrenceRepeatUnit.Week -> R.string.video_conferencing_recurrence_time_custom_week_label
                    RecurrenceRepeatUnit.Month -> R.string.video_conferencing_recurrence_time_custom_month_label
                    RecurrenceRepeatUnit.Year -> R.string.video_conferencing_recurrence_time_custom_year_label
                }
            ),
        )
    }
