/*
 * Closed set of user actions that the step UI sends to the view model: open the notification
 * settings, ask for one permission, or sync contacts.
 */
package fr.syvator.app.ui.onboarding

import fr.syvator.app.ui.onboarding.OnBoardingViewModel.Permission

sealed class OnBoardingEffect {

    data object NavigateToCordovaNotificationSettings : OnBoardingEffect()

    data class AskPermission(val permission: Permission) : OnBoardingEffect()

    data object SyncContacts : OnBoardingEffect()
}
