/*
 * Pins a chat bar to all four parent edges with a fixed 72 dp height and a width that prefers its
 * content.
 */
package app.chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ChatBarConstraints(val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.height = Dimension.value(Dp(72f))
        scope.width = Dimension.preferredWrapContent
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        // margin, read as dp, adds a gap only at the top and end edges.
        scope.top.linkTo(parent.top, Dp(margin))
        scope.end.linkTo(parent.end, Dp(margin))
        scope.bottom.linkTo(parent.bottom)
    }
}
