package fr.syvator.app.ui.account.information

import navigation.findNavigationController
import kotlinx.coroutines.CoroutineScope

class FormResultHandlerCoroutine(
    private val fragment: AccountInformationSubFormFragment,
    private val outcome: AccountInformationSubFormViewModel.Outcome,
) {
    suspend fun invokeSuspend() {
        // Nothing happens without a navigation controller. The previous entry gets the result
        // before the pop so it can read it on return.
        fragment.findNavigationController()?.let { navController ->
            navController.previousBackStackEntry?.savedStateHandle?.set("formResult", outcome)
            navController.popBackStack()
        }
    }
}

/**
 * The handler as AccountInformationSubFormFragment hands it to collectInLaunchedEffect: each
 * outcome of the view model runs [FormResultHandlerCoroutine.invokeSuspend] for [fragment].
 * [continuation] is the slot of the compiled coroutine's constructor; the call passes null.
 */
fun FormResultHandlerCoroutine(
    fragment: AccountInformationSubFormFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Nothing?,
): suspend CoroutineScope.(AccountInformationSubFormViewModel.Outcome) -> Unit =
    { outcome -> FormResultHandlerCoroutine(fragment, outcome).invokeSuspend() }
