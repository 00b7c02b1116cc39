/*
 * Emits an OpenAttachment event, suspending until each collector of the view model's events has
 * it.
 */
package app.pelbevan.ui

import fr.syvator.app.domain.entities.BaseAttachment

internal suspend fun SummaryAttachmentEmitter(
    viewModel: PelbeVanActionValidationViewModel,
    attachment: BaseAttachment,
) {
    viewModel.mutableEvents.emit(ChatAction.OpenAttachment(attachment))
}
