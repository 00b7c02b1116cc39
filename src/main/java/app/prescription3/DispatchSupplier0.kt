/*
 * Runs one of four actions chosen by kind on the captured target and source. It can open the
 * signed series PDF from a bottom sheet, clear focus and pass false to an auth setter, move the
 * newest chat message into the input state, or hand a user's slug to a callback. Each branch casts
 * target and source to its own types, so the kind must match what was captured.
 */
package app.prescription3

import androidx.compose.runtime.MutableState
import app.chat.ChatInputState
import app.prescription.home.showDocument
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.chat.ChatMessages
import app.ui.auth.AuthSyncCallbacks
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalState

class DispatchSupplier0(
    val kind: Int,
    val target: Any?,
    val source: Any?,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val sheet = target as RxSeriesModalBottomSheet
                val router = sheet.documentRouter
                // seriesPdf must be set here; a null value throws NullPointerException before
                // anything is shown.
                val url = (source as SeriesModalState)
                    .seriesPdf!!
                val name = sheet.getString(R.string.prescription_signed_series_pdf_name)
                val possibleActions = DocumentAction.defaultActions
                // The document opens under its localized name with the default action set.
                sheet.showDocument(router, name, url, possibleActions)
                return
            }
            // Focus is cleared without forcing, and then the callback's setter receives false.
            1 -> {
                (target as androidx.compose.ui.focus.FocusManager).clearFocus(false)
                (source as AuthSyncCallbacks)
                    .setPandaLabProAuth
                    .invoke(false)
                return
            }
            2 -> {
                // A null message list, or one with no most recent message, ends the action with no
                // state change.
                val messages = (target as ChatMessages?)
                    ?: return
                val message = messages
                    .mostRecentMessage
                    ?: return
                val chatInputState = source as MutableState<ChatInputState>
                // Only a message that differs from the current attachment value is stored, so
                // calling again with the same message leaves both states alone.
                if (message != chatInputState.value.attachmentState.value) {
                    // The previous latest message moves to messageState before the new one is stored
                    val inputState = chatInputState.value
                    val attachmentState = inputState.attachmentState
                    inputState.messageState.value = attachmentState.value
                    attachmentState.value = message
                }
                return
            }
            else -> {
                (target as (String) -> Unit)
                    .invoke(
                        (source as AggregatedUser)
                            .slug
                    )
                return
            }
        }
    }
}
