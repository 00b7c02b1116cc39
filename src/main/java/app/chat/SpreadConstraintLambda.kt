package app.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SpreadConstraintLambda(val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {
    p1.d(q3.s_2(null, "spread"))
    p1.c(q3.s_2(null, "wrap"))
    // One value sets both gaps, so changing it moves both links.
    val margin = 4f
    ad.y_2.a(p1.f, refs.e, margin, 4)
    val refBottom = refs.f
    ad.s_2.d(p1.e, refBottom, margin, 4)
  }
}
