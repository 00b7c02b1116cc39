package fr.syvator.app.ui.onboarding

import app.util2.a4_2
import app.util2.k_2
import el.r_2
import lambdas.MergedLambda

public class OnBoardingPagerItem(public val itemContent: el.p_2<Int, ComponentState, qk.f0_2>, public val pagerState: g0.b_2, public val pages: List<OnBoardingViewModel.Page>) : r_2<Any?, Any?, Any?, Any?, Any?> {
  public override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
  ): Any? {
    val pageIndex: Int = (p2 as Number).toInt()
    val composer: k_2 = p3 as k_2
    val modifier = g1.k_2.m(androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.d_2.a_2.m, 1.0F),
        g1.k_2.j(composer))
    val measurePolicy = c0.o_2.a(c0.c_2.c, o1.b_2.a_2.m, composer, 0)
    val compositeKeyHash: Int = composer.E()
    val localMap = composer.A()
    val materializedModifier = androidx.compose.ui.c_2.c(modifier, composer)
    val nodeFactory = n2.e_2.a_2.b_5
    // If composer.w() is not a c1.e_2, va.a_2.c() runs before any node is created.
    if (composer.w() !is c1.e_2) {
      va.a_2.c()
    }
    composer.u()
    // When composer.n() is true, a node is created with nodeFactory; otherwise composer.B() runs.
    // The same check also forces the key hash write below.
    if (composer.n()) {
      composer.y(nodeFactory)
    } else {
      composer.B()
    }
    a4_2.a(composer, n2.e_2.a_2.f, measurePolicy)
    a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
    val setCompositeKeyHash = n2.e_2.a_2.g
    // The composite key hash is written on the first pass, or when the stored value differs from
    // compositeKeyHash.
    if (composer.n() || composer.f() != compositeKeyHash) {
      dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
    }
    a4_2.a(composer, n2.e_2.a_2.d_4, materializedModifier)
    // get throws IndexOutOfBoundsException if pageIndex is outside 0 until pages.size.
    val page: OnBoardingViewModel.Page = pages.get(pageIndex)
    composer.K(971653900)
    val itemContent = this.itemContent
    // The non-short-circuit or checks both itemContent and pagerState, even when the first has
    // already changed.
    val changed: Boolean = composer.J(itemContent) or composer.J(pagerState)
    var onEvent: Any? = composer.f()
    // Reuse the remembered callback unless its inputs changed
    if (changed || onEvent === k_2.a_2.a) {
      onEvent = MergedLambda(4, itemContent, pagerState)
      composer.D(onEvent)
    }
    val onPageEvent = onEvent as el.l_2<*, *>
    composer.C()
    OnBoardingPage.pageContent(page, onPageEvent, composer, 0)
    composer.I()
    return qk.f0_2.a
  }
}
