package fr.syvator.app.ui.onboarding

import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function4
import lambdas.MergedLambda

public class OnBoardingPagerItem(public val itemContent: kotlin.jvm.functions.Function2<Int, ComponentState, kotlin.Unit>, public val pagerState: androidx.compose.foundation.pager.PagerState, public val pages: List<OnBoardingViewModel.Page>) : Function4<Any?, Any?, Any?, Any?, Any?> {
  public override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
  ): Any? {
    val pageIndex: Int = (p2 as Number).toInt()
    val composer: Composer = p3 as Composer
    val modifier = androidx.compose.foundation.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F),
        androidx.compose.foundation.rememberScrollState(composer))
    val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.Start, composer, 0)
    val compositeKeyHash: Int = composer.E()
    val localMap = composer.A()
    val materializedModifier = androidx.compose.ui.materializeModifier(modifier, composer)
    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
    // If composer.w() is not a androidx.compose.runtime.Applier, androidx.compose.runtime.invalidApplier() runs before any node is created.
    if (composer.w() !is androidx.compose.runtime.Applier) {
      androidx.compose.runtime.invalidApplier()
    }
    composer.u()
    // When composer.n() is true, a node is created with nodeFactory; otherwise composer.B() runs.
    // The same check also forces the key hash write below.
    if (composer.n()) {
      composer.y(nodeFactory)
    } else {
      composer.B()
    }
    Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
    Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
    // The composite key hash is written on the first pass, or when the stored value differs from
    // compositeKeyHash.
    if (composer.n() || composer.f() != compositeKeyHash) {
      dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
    }
    Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materializedModifier)
    // get throws IndexOutOfBoundsException if pageIndex is outside 0 until pages.size.
    val page: OnBoardingViewModel.Page = pages.get(pageIndex)
    composer.K(971653900)
    val itemContent = this.itemContent
    // The non-short-circuit or checks both itemContent and pagerState, even when the first has
    // already changed.
    val changed: Boolean = composer.J(itemContent) or composer.J(pagerState)
    var onEvent: Any? = composer.f()
    // Reuse the remembered callback unless its inputs changed
    if (changed || onEvent === Composer.Companion.Empty) {
      onEvent = MergedLambda(4, itemContent, pagerState)
      composer.D(onEvent)
    }
    val onPageEvent = onEvent as kotlin.jvm.functions.Function1<*, *>
    composer.C()
    OnBoardingPage.pageContent(page, onPageEvent, composer, 0)
    composer.I()
    return kotlin.Unit
  }
}
