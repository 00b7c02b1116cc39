/*
 * Builds the top action row, padded by the top app bar window insets, and wires its two callbacks
 * to the view model's SyncContacts and notification-settings effects.
 */
package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.OnboardingStep

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NavigationBarContent(
    steps: List<OnboardingStep>,
    pagerState: PagerState,
    activity: OnBoardingActivity,
) {
    // The flag is true only when the current page maps to a non-blocking step; a page outside the
    // list makes getOrNull return null, which becomes false.
    ActionButtonRow(
        Modifier.windowInsetsPadding(TopAppBarDefaults.windowInsets),
        steps.getOrNull(
            index = pagerState.currentPage,
        )?.let { step -> !step.isBlocking } ?: false,
        { activity.viewModel.onEffect(OnBoardingEffect.SyncContacts) },
        {
            activity.viewModel.onEffect(
                OnBoardingEffect.NavigateToCordovaNotificationSettings,
            )
        },
    )
}
