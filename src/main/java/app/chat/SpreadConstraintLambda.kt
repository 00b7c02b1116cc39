package app.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SpreadConstraintLambda(val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {
    p1.d(androidx.constraintlayout.compose.DimensionDescription(null, "spread"))
    p1.c(androidx.constraintlayout.compose.DimensionDescription(null, "wrap"))
    // One value sets both gaps, so changing it moves both links.
    val margin = 4f
    androidx.constraintlayout.compose.HorizontalAnchorable.linkTo(p1.f, refs.e, margin, 4)
    val refBottom = refs.f
    androidx.constraintlayout.compose.VerticalAnchorable.linkTo(p1.e, refBottom, margin, 4)
  }
}
