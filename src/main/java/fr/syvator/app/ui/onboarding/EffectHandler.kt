/*
 * Turns each view-model effect into an action on the activity or the pager: finishing the
 * activity, moving the pager by one page, or starting the permission flow for one permission. Page
 * moves run in a coroutine on the given scope because animateScrollToPage suspends, while the
 * other two branches run directly on the caller.
 */
package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.OnboardingStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun EffectHandler(
    scope: CoroutineScope,
    effect: OnBoardingViewModel.Effect,
    pagerState: PagerState,
    steps: List<OnboardingStep>,
    activity: OnBoardingActivity,
) {
    when (effect) {
        OnBoardingViewModel.Effect.Finish -> {
            activity.finish()
        }

        is OnBoardingViewModel.Effect.ScrollPage -> {
            // currentPage is read inside the coroutine, so the bound check uses the page at the
            // time it runs; with three steps, page 2 and direction 1 leaves the pager where it is,
            // and any direction other than 1 or -1 does nothing.
            scope.launch {
                // Move one page forward (1) or backward (-1) within the steps
                if (effect.direction == 1 && pagerState.currentPage < steps.lastIndex) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                } else if (effect.direction == -1 && pagerState.currentPage > 0) {
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
            }
        }

        is OnBoardingViewModel.Effect.RequestPermission -> {
            OnBoardingActivity.requestPermission(
                activity = activity,
                permission = effect.permission,
            )
        }
    }
}
