/*
 * Emits PopBackStack, suspending until the screen's collectors receive it.
 */
package app.pelbevan.ui

internal suspend fun SummaryChangeEmitter(
    viewModel: PelbeVanActionValidationViewModel,
) {
    viewModel.mutableEvents.emit(ChatAction.PopBackStack)
}
