/*
 * Links an item's end 4 dp inside refs' end and its top 4 dp below refs' bottom, with the height
 * wrapping its content and the width filling its constraints.
 */
package app.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp

class SpreadConstraintLambda(val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {
    p1.width = Dimension.fillToConstraints
    p1.height = Dimension.wrapContent
    val margin = 4f
    p1.end.linkTo(refs.end, Dp(margin))
    val refBottom = refs.bottom
    p1.top.linkTo(refBottom, Dp(margin))
  }
}
