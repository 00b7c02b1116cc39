package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The onboarding pager (OnBoardingLoadableContent), one page per step of [viewState], inside
 * [modifier]. A page's effects go to [onEffect] with the pager's current page.
 */
@Composable
internal fun OnboardingStepList(
    viewState: OnBoardingViewModel.ViewState,
    onEffect: (Int, OnBoardingEffect) -> Unit,
    modifier: Modifier,
    pagerState: PagerState,
) {
    Box(modifier.fillMaxSize()) { OnBoardingLoadableContent(onEffect, pagerState, viewState.steps)(this) }
}
