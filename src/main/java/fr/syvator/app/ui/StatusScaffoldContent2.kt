package fr.syvator.app.ui

import androidx.compose.foundation.layout.FillElement
import app.form.lambdas.FocusAndIncidentLambda
import image.decode.r1_2
import app.util2.k_2
import app.util2.p1_2
import el.q_2
import app.ui.search.s1_2
import qk.f0_2

class StatusScaffoldContent2(
  val containerPadding: p1_2,
  val statusActivity: StatusActivity
) : q_2 {
  override fun g(
    innerPadding: Any?,
    composer: Any?,
    changed: Any?
  ): Any {
    innerPadding as c0.p1_2
    composer as k_2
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
      val fill: FillElement = androidx.compose.foundation.layout.g_2.c
      val spacing = 16f
      val listPadding: r1_2 = s1_2.j(innerPadding, null, 0.0f, spacing, composer, 3)
      val arrangement = c0.c_2.g(spacing)
      // The list content is cached in the composer and rebuilt only on the first pass or when
      // containerPadding or statusActivity changes.
      composer.K(1468452665)
      // Both checks must run, hence the non-short-circuit "or"
      val invalid = composer.J(containerPadding) or composer.k(statusActivity)
      var content = composer.f()
      if (invalid || content === k_2.a_2.a) {
        content = FocusAndIncidentLambda(1, containerPadding, statusActivity)
        composer.D(content)
      }
      val listContent = content as el.l_2
      composer.C()
      d0.d_2.a(fill, null, listPadding, false, arrangement, null, null, false, listContent, composer, 24582, 234)
    }
    return f0_2.a
  }
}
