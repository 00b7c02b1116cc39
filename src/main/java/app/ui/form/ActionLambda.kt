/*
 * Maps an integer kind to one of several no-argument actions, each casting the single captured
 * value to the type that branch expects. The actions are: showing the email step of the account
 * information view model, denying a pending double-authentication request and then finishing the
 * activity, reading an intent extra, clearing a Boolean state, and calling a string callback. Each
 * kind must be paired with a captured value of the matching type, or the cast throws
 * ClassCastException.
 */
package app.ui.form

import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.websocket.BalancerWsMessageToSend
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.auth.DoubleAuthPnActivity
import fr.syvator.app.ui.chat.ChatInputCallbacks
import fr.syvator.app.ui.help.HelpActivity
import io.github.brarotro.kotoseform.dsl.form

/** Parameterless lambda dispatcher capturing one value; [kind] selects the behaviour. */
class ActionLambda(
    val kind: Int,
    val first: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        val captured = first
        return when (kind) {
            0 -> {
                (captured as AccountInformationViewModel).showStep(AccountInformationSubFormViewModel.Type.EmailType)
                Unit
            }
            1 -> {
                val activity = captured as DoubleAuthPnActivity
                val viewModel = activity.viewModel
                // A null pending request skips the deny message, but the activity is still
                // finished below.
                val request = viewModel.pendingRequest.value
                if (request != null) {
                    // The request leaves the tracker before the deny message is sent.
                    viewModel.requestTracker.removeRequest(request.requestId)
                    val requestId = request.requestId
                    val requesterSessionId = request.requesterSessionId
                    val manager = viewModel.balancerWebSocketManager
                    // Tell the balancer that the double authentication request is denied
                    manager.sendMessage(
                        BalancerWsMessageToSend.PushDoubleAuthDeny(
                            BalancerWsMessageToSend.PushDoubleAuthDeny.Data(requestId, requesterSessionId)
                        )
                    )
                }
                activity.finish()
                Unit
            }
            // Returns the "start_route" extra as a String, or null when the intent does not carry
            // it.
            3 -> (captured as HelpActivity).intent.getStringExtra("start_route")
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (captured as MutableState<Boolean>).value = false
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (captured as (String) -> Any?).invoke("")
                Unit
            }
        }
    }
}
