/*
 * Emits DetailsEffect.OpenUmsBottomSheet on the view model's event stream.
 */
package fr.syvator.app.ui.sharedfiles

suspend fun openUmsBottomSheetCoroutine(viewModel: SharedFilesCreationFormViewModel) {
    viewModel.events.emit(DetailsEffect.OpenUmsBottomSheet)
}
