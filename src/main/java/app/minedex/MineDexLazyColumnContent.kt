package app.minedex

import androidx.compose.foundation.lazy.LazyListScope
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.chat.module.minedex.MineDexAction
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientState

/**
 * A lazy list's content: one card per report of [state], in its order, as the history page lists
 * them (ReportListItemContent); a card's actions go to [onItemClick], its attachments open
 * through [onAttachmentClick].
 */
class MineDexLazyColumnContent(
    private val state: MineDexPatientState,
    private val onItemClick: (MineDexAction) -> Unit,
    private val onAttachmentClick: (BaseAttachment) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(state.reports.size, itemContent = ReportListItemContent(state.reports, onItemClick, onAttachmentClick))
    }
}
