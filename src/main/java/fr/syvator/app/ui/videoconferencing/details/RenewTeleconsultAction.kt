/*
 * Emits a Renew side effect carrying the slug, for the screen to handle.
 */
package fr.syvator.app.ui.videoconferencing.details

class RenewTeleconsultAction(
    private val viewModel: VideoConferencingDetailsViewModel,
    private val slug: String
) {
    suspend operator fun invoke() {
        viewModel.mutableSideEffects.emit(SideEffect.Renew(slug))
    }
}
