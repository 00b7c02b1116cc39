package fr.syvator.app.ui.onboarding

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.pager.PagerKt

public class OnBoardingLoadableContent(public val pageContent: kotlin.jvm.functions.Function2<Int, ComponentState, kotlin.Unit>, public val pagerState: androidx.compose.foundation.pager.PagerState, public val pages: List<OnBoardingViewModel.Page>) : Function3<Any?, Any?, Any?, Any?> {
  public override fun g(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? {
    val composer: Composer = p2 as Composer
    val changed: Int = (p3 as Number).toInt()
    // Mask 0x11 keeps bits 0 and 4. For example, changed = 17 gives 0x11, not 16, so the pager is
    // always rebuilt in that case.
    if (!((changed and 0x11) == 16 && composer.v())) {
      val currentIndex: Int = pagerState.j()
      val list: List<OnBoardingViewModel.Page> = pages
      val currentPage: OnBoardingViewModel.Page? = list.getOrNull(currentIndex)
      // flag is true when currentIndex has no page (past the end), or when that page is validated
      // or skipped.
      val flag: Boolean = currentPage == null || currentPage.isValidated || currentPage.isSkipped
      androidx.compose.foundation.pager.HorizontalPager(0.0F, 0, 7934, null, null, null, composer, null, null, pagerState,
          androidx.compose.runtime.internal.rememberComposableLambda(-1458568242, OnBoardingPagerItem(pageContent, pagerState, pages), composer),
          null, null, flag)
    } else {
      composer.x()
    }
    return kotlin.Unit
  }
}
