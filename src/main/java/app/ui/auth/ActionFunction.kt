/*
 * Dispatches one callback on a kind number fixed at construction. Each kind casts target, and
 * where needed value, to the type it expects and does one action: opening a link, opening a chat,
 * copying a filter name into a form field, checking a right, syncing planning or updating the
 * global notification setting. The casts happen when the callback runs, so a wrong target or value
 * type fails then with ClassCastException. The result is Unit except for kinds 2 and 4.
 */
package app.ui.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import app.navigation.ChatBackCallback
import app.flow.openUrl
import app.snooze2.NotificationSettingsViewModel
import app.prescription.filter.PrescriptionPackFiltersViewModel
import app.snooze.SnoozeViewModel
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import fr.syvator.app.ui.auth.LoginFragment
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.fields.InputField

/** Shared callback for login, chat, form and settings screens; [kind] selects the behaviour. */
class ActionFunction(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any kind outside 0 to 6 treats target as a text callback and passes it the text of a
        // TextFieldValue value.
        when (kind) {
            0 -> (target as LoginFragment).openUrl(value as String)
            // Parses the string into a URI and starts an ACTION_VIEW activity for it with a null
            // options bundle.
            1 -> (target as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value as String)), null)
            2 -> {
                val viewModel = target as ChatViewModel
                viewModel.openChat(viewModel.storeKey)
                // Returns a back callback bound to the same view model instead of Unit, so the
                // caller receives it.
                return ChatBackCallback(viewModel)
            }
            3 -> (value as InputField).value = (target as PrescriptionPackFiltersViewModel).filters.name
            // Kind 4 returns whatever hasRight returns.
            4 -> return (target as PrilaTorViewModel).hasRight("exchange", null)
            5 -> (target as SnoozeViewModel).updatePlanningSync()
            6 -> {
                val target = target as NotificationSettingsViewModel
                val value = value as Boolean?
                if (target.notification?.isMentionsOnly != value && value != null) {
                    target.updateGlobalNotification(TeamSettingsUpdateGlobalNotificationRequest(isMentionsOnly = value))
                }
            }
            else -> (target as (String) -> Unit)((value as TextFieldValue).text)
        }
        return Unit
    }
}
