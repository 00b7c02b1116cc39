package app.forms2

import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import fr.syvator.app.ui.videoconferencing.creation.submitFormCoroutine
import kotlinx.coroutines.launch

/**
 * What the existing-account screen (RegisterActionRoute) hands out of the register graph: the
 * account's e-mail, decoded, and the PIN the route carried.
 */
data class SubmitAction(
    val email: String?,
    val pin: String?,
)

/**
 * The conference creation form's send button (MultiFormLambda's submit button): sends the form in
 * the view model's scope ([submitFormCoroutine], for the view model's team).
 */
fun SubmitAction(viewModel: VideoConferencingCreationViewModel): () -> Unit = {
    viewModel.viewModelScope.launch { viewModel.submitFormCoroutine(viewModel.teamSlug) }
}
