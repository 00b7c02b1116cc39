/*
 * Shows the step pager inside the scaffold's inner padding and sends every effect raised by a step
 * on to the view model.
 */
package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.ViewState

@Composable
internal fun OnBoardingContent(
    activity: OnBoardingActivity,
    pagerState: PagerState,
    viewState: ViewState,
    innerPadding: PaddingValues,
) {
    // The first callback argument is dropped, so the view model gets each effect without knowing
    // which step raised it.
    OnboardingStepList(
        viewState,
        { _, effect -> activity.viewModel.onEffect(effect) },
        Modifier.padding(innerPadding),
        pagerState,
    )
}
