package groups

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

/**
 * Groups of the conference creation form built on its view model; [kind] selects the group. Kind 6
 * (and above) holds the inputs that the submit reads as the conference's "title", estimated
 * duration in minutes ("duration-estimated") and "subject", each under its label. The same inputs
 * are in app.ui.callbacks2.FormBuilderLambda's last kind, after an invitation-sharing button that
 * needs the view model's sharing state; that button is not part of this group.
 */
class ViewModelGroupLambda(
    private val kind: Int,
    private val viewModel: VideoConferencingCreationViewModel,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> with(builder) {
                val title = StringResource(R.string.video_conferencing_creation_form_title_label)
                +label(text = title)
                +input("title", title)
                val duration = StringResource(R.string.video_conferencing_creation_form_duration_estimated_label)
                +label(text = duration)
                +input("duration-estimated", duration, appearance = InputFieldAppearance.defaultInt)
                val subject = StringResource(R.string.video_conferencing_creation_form_subject_label)
                +label(text = subject)
                +input("subject", subject, appearance = InputFieldAppearance.textarea)
            }
        }
    }
}
