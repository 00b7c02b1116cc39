package app.chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class ChatBarConstraints(val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.c(androidx.constraintlayout.compose.DimensionDescription(Dp(72f), null))
        scope.d(androidx.constraintlayout.compose.DimensionDescription(null, "preferWrap"))
        val parent = scope.c
        // The first and last links to the parent have no gap; the two middle ones are inset by
        // margin.
        androidx.constraintlayout.compose.HorizontalAnchorable.linkTo(scope.d, parent.c, 0.0f, 6)
        androidx.constraintlayout.compose.VerticalAnchorable.linkTo(scope.e, parent.d, margin, 4)
        androidx.constraintlayout.compose.HorizontalAnchorable.linkTo(scope.f, parent.e, margin, 4)
        androidx.constraintlayout.compose.VerticalAnchorable.linkTo(scope.g, parent.f, 0.0f, 6)
    }
}
