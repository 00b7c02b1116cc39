/*
 * Builds the dialog shown for an unsent message from a send status that is read lazily on this
 * fragment. SENDING and FAILED each get their own message text and positive button label. Cancel
 * is wired to a no-op callback, and the positive button goes to RetryOrCancelClickListener with
 * this fragment.
 */
package app.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.flow.NoOpCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SendStatus
import app.forms2.ValueProvider
import app.compose.DispatchingLambda

/**
 * Dialogue de message non envoyé.
 * Deux cas :
 * - Envoi en cours
 * - Échec
 *
 * Dans les deux cas, propose une action et l'annulation
 */
class MessageNotSentDialogFragment : HiltSheetFragmentBase() {

    /**
     * viewModels() scopes this view model to the fragment and creates it on first access.
     */
    internal val viewModel: MessageViewModel by viewModels()

    /**
     * Both lazy values are computed on first access, not when the fragment is constructed.
     */
    internal val dismissAction = lazy(ValueProvider(1, this))
    internal val sendStatusState = lazy(DispatchingLambda(2, this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast to SendStatus? lets a null status be handled. Null, NONE and SENT all map to -1
        // here and in the message lookup below.
        val positiveId = when (sendStatusState.value as SendStatus?) {
            null -> -1
            SendStatus.SENDING -> R.string.message_not_sent_dialog_sending_positive_button
            SendStatus.FAILED -> R.string.message_not_sent_dialog_failed_positive_button
            SendStatus.NONE, SendStatus.SENT -> -1
        }
        val messageId = when (sendStatusState.value as SendStatus?) {
            null -> -1
            SendStatus.SENDING -> R.string.message_not_sent_dialog_sending_message
            SendStatus.FAILED -> R.string.message_not_sent_dialog_failed_message
            SendStatus.NONE, SendStatus.SENT -> -1
        }
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            .setMessage(messageId)
            .setNegativeButton(R.string.cancel, NoOpCallback())
            .setPositiveButton(positiveId, RetryOrCancelClickListener(this))

        return dialogBuilder.create()
    }
}
