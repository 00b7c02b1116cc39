/*
 * Sends a chat action to its callback: attachments go to openAttachment, and PopBackStack goes to
 * popBackStack.
 */
package app.pelbevan.ui

import fr.syvator.app.domain.entities.BaseAttachment

internal suspend fun PelbeVanActionHandler(
    action: ChatAction,
    openAttachment: (BaseAttachment) -> Unit,
    popBackStack: () -> Unit
) = when (action) {
    is ChatAction.OpenAttachment -> openAttachment(action.attachment)
    ChatAction.PopBackStack -> popBackStack()
}
