/*
 * Bundles several no-argument actions and value suppliers for screens, with the branch picked by
 * the index given at construction. The receiver is cast to the type each branch needs. Branches 0
 * and 2 and the final branch trigger navigation or messaging and return Unit. Branch 3 returns an
 * intent string extra, which may be null, and branch 4 returns a progress fraction.
 */
package app.ui.form

import fr.syvator.app.domain.entities.DoubleAuthRequest
import fr.syvator.app.domain.websocket.BalancerWsMessageToSend
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.auth.DoubleAuthPnActivity
import fr.syvator.app.ui.help.HelpActivity
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import results.FileOpProgress

class ValueProvider(
    val index: Int,
    val receiver: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (index == 0)  {
            (receiver as AccountInformationViewModel).showStep(AccountInformationSubFormViewModel.Type.PasswordType)
            return Unit
        }
        
        if (index == 2)  {
            val activity = receiver as DoubleAuthPnActivity
            val viewModel = activity.viewModel
            // With a pending request, the request is removed from the tracker and an authorize
            // message carrying its id, code and requester session id is sent over the balancer
            // socket. The activity finishes whether or not a request was pending.
            val request: DoubleAuthRequest? = viewModel.pendingRequest.value
            
            if (request != null) {
                viewModel.requestTracker.removeRequest(request.requestId)
                viewModel.balancerWebSocketManager.sendMessage(
                    BalancerWsMessageToSend.PushDoubleAuthAuthorize(
                        BalancerWsMessageToSend.PushDoubleAuthAuthorize.Data(
                            request.requestId,
                            request.code,
                            request.requesterSessionId
                        )
                    )
                )
            }
            activity.finish()
            
            return Unit
        }
        
        if (index == 3)  {
            return (receiver as HelpActivity).intent.getStringExtra("privacy_custom_path")
        }
        
        if (index == 4)  {
            // Turns a percentage into a fraction, so 45 becomes 0.45; dividing by the float 100.0f
            // gives a Float result.
            return (receiver as FileOpProgress).getPercent() / 100.0f
        }
        
        (receiver as PatientsHorusHealthHomeFragment).viewModel.process(PrescriptionIntent.NavigateToDoctor)
        // The statement above runs for index 1 and for every index other than 0, 2, 3 and 4, and
        // it asks the fragment's view model to navigate to the doctor.
        return Unit
    }
}
