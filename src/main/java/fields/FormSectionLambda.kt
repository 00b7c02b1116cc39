package fields

import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.fields.DateTimeField
import java.time.LocalDateTime
import poll.DateInPastRule

/**
 * Value-change handler of the conference creation form's "date" picker (app.ui.form.FormConfigurator
 * kind 10 sets it on the field it makes required and validates on each change; [kind] 2 is the only
 * one built). A date already past makes the field invalid ([DateInPastRule]); a later date, or none,
 * lifts that rule again, as the new poll's end date does (app.pickers.PickerLambdas). The view model
 * it is built with keeps no date of its own: the form's "date" value is what the submit reads.
 */
class FormSectionLambda(
    private val kind: Int,
    private val viewModel: VideoConferencingCreationViewModel,
    private val field: DateTimeField,
) : (LocalDateTime?) -> Unit {

    private var pastRule: DateInPastRule? = null

    override fun invoke(time: LocalDateTime?) {
        pastRule?.let { field.removeRule(it) }
        pastRule = null
        if (time != null && time < LocalDateTime.now()) {
            pastRule = DateInPastRule(time).also { field.addRule(it) }
        }
    }
}
