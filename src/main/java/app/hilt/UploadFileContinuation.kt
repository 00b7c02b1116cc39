package app.hilt

import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel

// Re-enters uploadFile with a null argument.
suspend fun VideoConferencingCreationViewModel.uploadFileCoroutine() = uploadFile(null)
