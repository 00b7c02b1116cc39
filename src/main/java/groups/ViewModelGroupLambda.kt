package groups

import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Groups of the conference creation form built on its view model; [kind] selects the group. Kind 6
 * (and above) is the invitation-sharing button with the title, estimated duration and subject
 * inputs: the group that app.ui.callbacks2.FormBuilderLambda builds for those kinds.
 */
class ViewModelGroupLambda(
    private val kind: Int,
    private val viewModel: VideoConferencingCreationViewModel,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        app.ui.callbacks2.FormBuilderLambda(kind, viewModel).invoke(builder)
    }
}
