package sections

import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceEndType
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * Conditions on the conference creation form's "end-recurrence" choice, chosen by [kind]; each
 * kind so far is true while the recurrence ends on a date (a missing group or no choice: false).
 */
class EndRecurrencePredicate(val kind: Int) : (Form) -> Boolean {
    override fun invoke(form: Form): Boolean =
        (form.getGroupByTag("end-recurrence") as? SelectionGroup.Single<*>)?.selectedValue == RecurrenceEndType.Date
}
