/*
 * Emits a one-off effect that makes the screen open the attachment bottom sheet.
 */
package fr.syvator.app.ui.videoconferencing.creation

internal suspend fun VideoConferencingCreationViewModel.buildFormEmitter() {
    this.screenEffects.emit(
        ScreenEffect.OpenAttachmentBottomSheet
    )
}
