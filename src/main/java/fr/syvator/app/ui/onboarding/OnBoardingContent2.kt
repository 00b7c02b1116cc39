/*
 * Composable that lays out the onboarding screen in a Scaffold. The top and bottom bars get the
 * same pages, pager state and activity. The body receives the scaffold padding and reads
 * viewState.value, so it recomposes when the state changes.
 */
package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

public class OnBoardingContent2(public val pages: List<OnBoardingViewModel.OnboardingStep>, public val pagerState: PagerState, public val activity: OnBoardingActivity, public val viewState: State<OnBoardingViewModel.ViewState>) {
  @Composable
  public operator fun invoke() {
      // Scaffold: top bar, bottom bar and the pager content
      Scaffold(topBar = { NavigationBarContent(pages, pagerState, activity) }, bottomBar = { StepIndicatorContent(pages, pagerState, activity) }) { innerPadding ->
          OnBoardingContent(activity, pagerState, viewState.value, innerPadding)
      }
  }
}
