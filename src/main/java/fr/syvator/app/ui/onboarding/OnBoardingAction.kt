package fr.syvator.app.ui.onboarding

/**
 * What an onboarding page's button asks for (app.ui.callbacks.ActionDispatcher kind 2): move the
 * pager, import the phone's contacts to the public team, or open the app's system settings page.
 */
sealed class OnBoardingAction {
    /** Moves the pager by [target] pages. */
    data class Navigate(val target: Int) : OnBoardingAction()

    data object ImportContacts : OnBoardingAction()

    data object OpenSettings : OnBoardingAction()
}
