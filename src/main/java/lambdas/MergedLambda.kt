package lambdas

import androidx.compose.foundation.pager.PagerState
import fr.syvator.app.ui.onboarding.OnBoardingEffect

/**
 * A page's event handler in the onboarding pager (OnBoardingPagerItem builds it with kind 4, the
 * only kind any source builds): hands the event to [itemContent] with the pager's current page.
 */
class MergedLambda(
    val kind: Int,
    val itemContent: (Int, OnBoardingEffect) -> Unit,
    val pagerState: PagerState,
) : (OnBoardingEffect) -> Unit {
    override fun invoke(event: OnBoardingEffect) = itemContent(pagerState.currentPage, event)
}
