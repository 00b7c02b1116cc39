/*
 * When invoked, emits an OpenAttachment view event carrying this attachment on the view model's
 * event channel.
 */
package pelbevan.ui

import fr.syvator.app.domain.entities.BaseAttachmentImpl

class OpenAttachmentEffect(
    val viewModel: PelbeVanActionInformationViewModel,
    val attachment: BaseAttachmentImpl,
) {

    suspend operator fun invoke() {
        viewModel.eventChannel.emit(
            ViewEvent.OpenAttachment(
                attachment,
            ),
        )
    }
}
