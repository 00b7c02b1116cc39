/*
 * Draws the bottom step indicator, padded by the bottom app bar insets, from the step count, the
 * current page and each step's completion flag, in step order.
 */
package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.OnboardingStep

@Composable
internal fun StepIndicatorContent(
    steps: List<OnboardingStep>,
    pagerState: PagerState,
    activity: OnBoardingActivity,
) {
    // The callback only rechecks permissions: it hands the current granted list to the view model.
    StepIndicatorRow(
        Modifier.windowInsetsPadding(BottomAppBarDefaults.windowInsets),
        steps.size,
        pagerState.currentPage,
        steps.map { step -> step.isCompleted },
        { activity.viewModel.updateGrantedPermissions(activity.missingPermissions()) },
    )
}
