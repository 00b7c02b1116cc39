package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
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

/**
 * The onboarding pages, one per step of [viewState]. A step's button sends its effect, with the
 * page index, to [onEffect]; a completed step shows no button.
 */
@Composable
internal fun OnboardingStepList(
    viewState: OnBoardingViewModel.ViewState,
    onEffect: (Int, OnBoardingEffect) -> Unit,
    modifier: Modifier,
    pagerState: PagerState,
) {
    HorizontalPager(state = pagerState, modifier = modifier.fillMaxSize()) { page ->
        val step = viewState.steps.getOrNull(page) ?: return@HorizontalPager
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (step) {
                OnboardingStep.Welcome -> Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
                is OnboardingStep.Notification -> {
                    Text(stringResource(R.string.on_boarding_notification_step_rationale_text))
                    if (!step.postNotificationGranted) {
                        Button(onClick = { onEffect(page, OnBoardingEffect.AskPermission(Permission.POST_NOTIFICATION)) }) {
                            Text(stringResource(R.string.on_boarding_notification_step_notification_permission_button_title))
                        }
                    } else if (!step.notificationPolicyGranted) {
                        Button(onClick = { onEffect(page, OnBoardingEffect.NavigateToCordovaNotificationSettings) }) {
                            Text(stringResource(R.string.on_boarding_notification_step_notification_permission_button_title))
                        }
                    }
                }
                is OnboardingStep.ContactSync -> {
                    Text(stringResource(R.string.on_boarding_contact_sync_step_rationale_text))
                    step.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    if (!step.isCompleted) {
                        Button(enabled = !step.loading, onClick = { onEffect(page, OnBoardingEffect.SyncContacts) }) {
                            Text(stringResource(R.string.on_boarding_contact_sync_step_permission_button_title))
                        }
                    }
                }
                is OnboardingStep.WritePermission -> {
                    Text(stringResource(R.string.write_external_storage_ask_permission_description))
                    if (!step.granted) {
                        Button(onClick = { onEffect(page, OnBoardingEffect.AskPermission(Permission.WRITE_EXTERNAL_STORAGE)) }) {
                            Text(stringResource(R.string.write_external_storage_ask_permission_title))
                        }
                    }
                }
            }
        }
    }
}
