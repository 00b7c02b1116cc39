/*
 * Runs one of two fixed actions, chosen by kind, against a target that is cast to the type that
 * action needs. Kind 0 clears the channel-edit avatar, and any other kind reads the document
 * activity's default action.
 */
package app.ui.chat

import androidx.core.content.IntentCompat
import app.ui.form2.AvatarFieldState
import fr.syvator.app.ui.chat.details.EditChanInfoViewModel
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentActivity
import kotlinx.coroutines.flow.update

internal class ActionRunnable(
    private val kind: Int,
    private val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Clears the avatar in three places: the URI, the pending key, and the UI state, whose
            // field state is replaced with an empty AvatarFieldState.
            0 -> with(target as EditChanInfoViewModel) {
                avatarUri.value = null
                pendingAvatarKey = null
                mutableState.update {
                    it.copy(
                        chanAvatarFieldState = AvatarFieldState(null)
                    )
                }
            }

            else -> {
                // Any kind other than 0 lands here, so target must be a DocumentActivity or the
                // cast throws.
                val intent = (target as DocumentActivity).intent
                return IntentCompat.getSerializableExtra(intent, "default_action", DocumentAction::class.java)
                    ?: DocumentAction.None
            }
        }
        // Kind 0 has no result of its own, so Unit is returned.
        return Unit
    }
}
