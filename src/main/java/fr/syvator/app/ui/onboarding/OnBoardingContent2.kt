package fr.syvator.app.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ScaffoldKt

/**
 * Builds the onboarding scaffold. Both bars and the content get the same pagerState and activity
 * instances.
 */
public class OnBoardingContent2(public val pages: List<OnBoardingViewModel.Page>, public val pagerState: androidx.compose.foundation.pager.PagerState, public val activity: OnBoardingActivity, public val navigator: MutableState) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val composer: Composer = p1 as Composer
    val changed: Int = (p2 as Number).toInt()
    // The body is rebuilt unless (changed and 0x3) == 2 and composer.v() both hold. For example,
    // changed = 6 gives 2, so composer.v() decides whether only composer.x() runs.
    if (!((changed and 0x3) == 2 && composer.v())) {
      val topBar = androidx.compose.runtime.internal.rememberComposableLambda(302451824, OnBoardingTopBar(pages, pagerState, activity), composer)
      val bottomBar = androidx.compose.runtime.internal.rememberComposableLambda(1229206577, OnBoardingBottomBar(pages, pagerState, activity), composer)
      // Scaffold: top bar, bottom bar and the pager content
      androidx.compose.material3.Scaffold(null, topBar, bottomBar, null, null, 0, 0L, 0L, null,
          androidx.compose.runtime.internal.rememberComposableLambda(-1373890949, OnBoardingScaffoldContent(activity, pagerState, navigator), composer),
          composer, 805306800, 505)
    } else {
      composer.x()
    }
    return kotlin.Unit
  }
}
