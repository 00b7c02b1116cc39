package fr.syvator.app.ui.account.information

import navigation.findNavigationController

class FormResultHandlerCoroutine(
    private val fragment: AccountInformationSubFormFragment
) {
    suspend fun invokeSuspend() {
        // Nothing happens without a navigation controller. The previous entry gets the result
        // before the pop so it can read it on return.
        fragment.findNavigationController()?.let { navController ->
            navController.previousBackStackEntry?.savedStateHandle?.set("formResult", navController)
            navController.popBackStack()
        }
    }
}
