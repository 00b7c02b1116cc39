package app.chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintLambda(
    val margin: Float,
    val refs: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(param: ConstrainScope) {
        // Both c and d get the same Dp built from margin, so margin is a size here, not a gap.
        param.c(androidx.constraintlayout.compose.DimensionDescription(Dp(margin), null))
        param.d(androidx.constraintlayout.compose.DimensionDescription(Dp(margin), null))
        val end = param.e
        val start = refs.d
        // Two edges link to refs.d and two to refs.e, all with no gap.
        androidx.constraintlayout.compose.VerticalAnchorable.linkTo(end, start, 0.0f, 6)
        androidx.constraintlayout.compose.VerticalAnchorable.linkTo(param.g, start, 0.0f, 6)
        val top = param.d
        val bottom = refs.e
        androidx.constraintlayout.compose.HorizontalAnchorable.linkTo(top, bottom, 0.0f, 6)
        androidx.constraintlayout.compose.HorizontalAnchorable.linkTo(param.f, bottom, 0.0f, 6)
    }
}
