/*
 * Draws the body of one onboarding step from its OnboardingStep value and turns button taps into
 * OnBoardingEffect values for the caller's onEvent; it holds no state and never changes the step
 * itself. Which button appears follows the step's flags, so the page only changes when the caller
 * passes a step with new flags. Welcome is always completed and shows just the app name.
 */
package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.OnboardingStep
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.Permission

/** One page of the onboarding pager (OnBoardingPagerItem). */
object OnBoardingPage {
    /** The [page]'s step: its text, and a button that sends its effect to [onEvent]; a completed step shows no button. */
    @Composable
    fun pageContent(page: OnboardingStep, onEvent: (OnBoardingEffect) -> Unit) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (page) {
                OnboardingStep.Welcome -> Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
                is OnboardingStep.Notification -> {
                    Text(stringResource(R.string.on_boarding_notification_step_rationale_text))
                    // The two notification permissions are asked one at a time: the
                    // post-notification one first, and only once it is granted does the button ask
                    // for the policy instead; with both granted no button shows.
                    if (!page.postNotificationGranted) {
                        Button(onClick = { onEvent(OnBoardingEffect.AskPermission(Permission.POST_NOTIFICATION)) }) {
                            Text(stringResource(R.string.on_boarding_notification_step_notification_permission_button_title))
                        }
                    } else if (!page.notificationPolicyGranted) {
                        // This keeps the first button's title; OnBoardingViewModel.onEffect
                        // answers this effect with a request for ACCESS_NOTIFICATION_POLICY.
                        Button(onClick = { onEvent(OnBoardingEffect.NavigateToCordovaNotificationSettings) }) {
                            Text(stringResource(R.string.on_boarding_notification_step_notification_permission_button_title))
                        }
                    }
                }
                is OnboardingStep.ContactSync -> {
                    Text(stringResource(R.string.on_boarding_contact_sync_step_rationale_text))
                    // A sync error shows in the error colour under the rationale; a null error
                    // shows nothing.
                    page.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    if (!page.isCompleted) {
                        // The button is disabled while a sync runs, so a second tap cannot start
                        // another one. The step counts as completed once it is synced or refused,
                        // and then the button is hidden.
                        Button(enabled = !page.loading, onClick = { onEvent(OnBoardingEffect.SyncContacts) }) {
                            Text(stringResource(R.string.on_boarding_contact_sync_step_permission_button_title))
                        }
                    }
                }
                is OnboardingStep.WritePermission -> {
                    Text(stringResource(R.string.write_external_storage_ask_permission_description))
                    if (!page.granted) {
                        Button(onClick = { onEvent(OnBoardingEffect.AskPermission(Permission.WRITE_EXTERNAL_STORAGE)) }) {
                            Text(stringResource(R.string.write_external_storage_ask_permission_title))
                        }
                    }
                }
            }
        }
    }
}
