/*
 * Composable that renders one pager page. It looks up the step at pageIndex and places it in a
 * full-width, vertically scrollable Column. It then hands the step to OnBoardingPage.pageContent
 * with a remembered callback built from itemContent and pagerState.
 */
package fr.syvator.app.ui.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import lambdas.MergedLambda

public class OnBoardingPagerItem(public val itemContent: (Int, OnBoardingEffect) -> Unit, public val pagerState: androidx.compose.foundation.pager.PagerState, public val pages: List<OnBoardingViewModel.OnboardingStep>) {
  @Composable
  public operator fun invoke(pagerScope: PagerScope, pageIndex: Int) {
    // rememberScrollState keeps each page's scroll position across recompositions.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
      // pageIndex must lie within pages, or get throws.
      val page: OnBoardingViewModel.OnboardingStep = pages.get(pageIndex)
      // Reuse the remembered callback unless its inputs changed
      val onPageEvent = remember(itemContent, pagerState) { MergedLambda(4, itemContent, pagerState) }
      OnBoardingPage.pageContent(page, onPageEvent)
    }
  }
}
