package fr.syvator.app.ui

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.UriHandler
import kotlin.Unit
import z0.i7_2
import androidx.compose.material3.ScaffoldKt

class StatusScaffold(
  val pauseWhenInactive: i7_2,
  val alphaBackgroundColor: Long,
  val alphaBorderColor: Long,
  val containerPadding: MutableState,
  val statusActivity: StatusActivity,
  val containerWidth: UriHandler,
  val contentPadding: MutableState
) : Function2 {
  override fun invoke(
    composer: Any?,
    changed: Any?
  ): Any {
    composer as Composer
    if (((changed as Number).toInt() and 3) == 2 && composer.v()) {
      composer.x()
    } else {
      val fill: FillElement = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize
      // Fill-size modifier wired to nested scroll through pauseWhenInactive.e, so the scaffold
      // sees the content's scrolling.
      val modifier = androidx.compose.ui.input.nestedscroll.nestedScroll(fill, pauseWhenInactive.e, null)
      // Each integer key identifies one composable lambda; keep them unique and unchanged, or
      // remembered state for that slot is lost.
      val topBar = androidx.compose.runtime.internal.rememberComposableLambda(
          -1793039971,
          StatusScaffoldContent(alphaBackgroundColor, alphaBorderColor, pauseWhenInactive, containerPadding, statusActivity),
          composer
      )
      // Slots in order: top bar, StatusBodyContent, then StatusScaffoldContent2 as the main
      // content that receives the inner padding.
      androidx.compose.material3.Scaffold(
          modifier,
          topBar,
          androidx.compose.runtime.internal.rememberComposableLambda(-82389124, StatusBodyContent(containerWidth, contentPadding), composer),
          null,
          null,
          0,
          0L,
          0L,
          null,
          androidx.compose.runtime.internal.rememberComposableLambda(2141181298, StatusScaffoldContent2(containerPadding, statusActivity), composer),
          composer,
          805306800,
          504
      )
    }
    return Unit
  }
}
