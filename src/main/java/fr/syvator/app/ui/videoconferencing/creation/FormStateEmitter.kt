/*
 * Emits ScreenEffect.OpenUmsBottomSheet into the view model's screenEffects each time it is
 * invoked.
 */
package fr.syvator.app.ui.videoconferencing.creation

internal class FormStateEmitter(private val viewModel: VideoConferencingCreationViewModel) {
    suspend operator fun invoke() {
        viewModel.screenEffects.emit(ScreenEffect.OpenUmsBottomSheet)
    }
}
