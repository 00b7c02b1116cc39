package app.ui.search

import androidx.lifecycle.viewModelScope
import app.pelbevan.ui.SummaryAttachmentEmitter
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import kotlinx.coroutines.launch
import pelbevan.PelbeVanViewModel

/**
 * The attachment field of [action] handed on [attachment]: the screen is asked to open it, as the
 * history's documents open; an empty field opens nothing.
 */
internal fun PelbeVanViewModel.onAttachmentChange(action: PelbeVanAggregatedAction, attachment: BaseAttachment?) {
    val document = attachment ?: return
    viewModelScope.launch { SummaryAttachmentEmitter(this@onAttachmentChange, document) }
}
