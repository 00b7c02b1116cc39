package fr.syvator.app.ui.videoconferencing.creation

internal class ModeChangeEmitter(private val viewModel: VideoConferencingCreationViewModel) {
    suspend operator fun invoke() {
        // typeSelection takes isTeleconsultation as read when this is called, not later.
        viewModel.effects.emit(
            VideoConferencingCreationEffect.OpenShareTypeBottomSheet(
                typeSelection = viewModel.isTeleconsultation,
            ),
        )
    }
}
