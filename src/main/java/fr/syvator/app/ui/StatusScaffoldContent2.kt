package fr.syvator.app.ui

import androidx.compose.foundation.layout.FillElement
import app.form.lambdas.FocusAndIncidentLambda
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function3
import app.ui.search.s1_2
import kotlin.Unit

class StatusScaffoldContent2(
  val containerPadding: MutableState,
  val statusActivity: StatusActivity
) : Function3 {
  override fun g(
    innerPadding: Any?,
    composer: Any?,
    changed: Any?
  ): Any {
    innerPadding as androidx.compose.foundation.layout.PaddingValues
    composer as Composer
    var dirty = (changed as Number).toInt()
    // If the caller has not already marked innerPadding's state, compare it here: 4 marks it
    // changed, 2 unchanged.
    if ((dirty and 6) == 0) {
      dirty = dirty or (if (composer.J(innerPadding)) 4 else 2)
    }
    // Skip only when innerPadding is unchanged and the composer allows skipping.
    if ((dirty and 0x13) == 18 && composer.v()) {
      composer.x()
    } else {
      val fill: FillElement = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize
      val spacing = 16f
      val listPadding: PaddingValues = s1_2.j(innerPadding, null, 0.0f, spacing, composer, 3)
      val arrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween(spacing)
      // The list content is cached in the composer and rebuilt only on the first pass or when
      // containerPadding or statusActivity changes.
      composer.K(1468452665)
      // Both checks must run, hence the non-short-circuit "or"
      val invalid = composer.J(containerPadding) or composer.k(statusActivity)
      var content = composer.f()
      if (invalid || content === Composer.Companion.Empty) {
        content = FocusAndIncidentLambda(1, containerPadding, statusActivity)
        composer.D(content)
      }
      val listContent = content as kotlin.jvm.functions.Function1
      composer.C()
      androidx.compose.foundation.lazy.LazyColumn(fill, null, listPadding, false, arrangement, null, null, false, listContent, composer, 24582, 234)
    }
    return Unit
  }
}
