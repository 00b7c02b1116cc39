package fr.syvator.app.ui.videoconferencing.creation

internal class ModeChangeEmitter(private val viewModel: VideoConferencingCreationViewModel) {
    suspend operator fun invoke() {
        // The effect takes isTeleconsultation as read when this is called, not later.
        viewModel.screenEffects.emit(
            ScreenEffect.OpenShareTypeBottomSheet(
                isTeleconsultation = viewModel.isTeleconsultation,
            ),
        )
    }
}
