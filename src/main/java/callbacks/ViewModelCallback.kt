package callbacks

import androidx.lifecycle.viewModelScope
import app.pelbevan.ui.PelbeVanActionValidationViewModel
import app.pelbevan.ui.SummaryAttachmentEmitter
import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.coroutines.launch

/**
 * Attachment clicks of the chemo validation form, by [kind] (the history's attachments are kind 4):
 * the screen is asked to open the attachment.
 */
internal class ViewModelCallback(
    private val kind: Int,
    private val viewModel: PelbeVanActionValidationViewModel,
) : (BaseAttachment) -> Unit {
    override fun invoke(attachment: BaseAttachment) {
        when (kind) {
            else -> viewModel.viewModelScope.launch { SummaryAttachmentEmitter(viewModel, attachment) }
        }
    }
}
