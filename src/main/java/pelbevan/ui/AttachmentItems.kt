package pelbevan.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType

/**
 * The chemo history's rows (AttachmentsContent's list): each done action of [state], drawn by its
 * kind: a sent document or an evaluation with its attachment, a validation, else the action.
 */
internal fun LazyListScope.attachmentItems(state: PelbeVanState, onAttachmentClick: (BaseAttachment) -> Unit) {
    items(state.data.historyAction) { action ->
        val date = action.date
        val attachment = action.attachment
        // Who did it: a user the summary doesn't name shows as "@slug", as its members do.
        val who = action.userLabel ?: action.user?.let { "@$it" }.orEmpty()
        when {
            date != null && attachment != null && action.type == PelbeVanActionType.Upload ->
                showUpload(date, who, attachment, onAttachmentClick)
            date != null && attachment != null && action.type == PelbeVanActionType.Evaluation ->
                showEvaluation(date, who, attachment, onAttachmentClick)
            date != null && action.type == PelbeVanActionType.Validation ->
                showValidation(action.taskName ?: action.name, date, who)
            else -> showAction(action, onAttachmentClick)
        }
    }
}
