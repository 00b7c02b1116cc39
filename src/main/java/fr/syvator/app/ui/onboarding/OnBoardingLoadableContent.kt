package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable

public class OnBoardingLoadableContent(public val pageContent: (Int, OnBoardingEffect) -> Unit, public val pagerState: androidx.compose.foundation.pager.PagerState, public val pages: List<OnBoardingViewModel.OnboardingStep>) {
  @Composable
  public operator fun invoke(boxScope: BoxScope) {
      val currentIndex: Int = pagerState.currentPage
      val currentPage: OnBoardingViewModel.OnboardingStep? = pages.getOrNull(currentIndex)
      // userScrollEnabled is true when currentIndex has no page (past the end), or when that page
      // is completed (validated or skipped): only then can the user swipe.
      val userScrollEnabled: Boolean = currentPage == null || currentPage.isCompleted
      HorizontalPager(state = pagerState, userScrollEnabled = userScrollEnabled) { page -> OnBoardingPagerItem(pageContent, pagerState, pages)(this, page) }
  }
}
