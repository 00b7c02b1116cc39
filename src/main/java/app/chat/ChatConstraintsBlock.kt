/*
 * Constrains a composable to a square of margin dp whose center sits on the start-top corner of
 * another layout reference, for use as a ConstraintLayout constrain block.
 */
package app.chat

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ChatConstraintsBlock(
    private val margin: Float,
    private val anchors: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainedView: ConstrainScope) {
        with(constrainedView) {
            // The same margin value sizes both dimensions, so the view is always square.
            width = Dimension.value(margin.dp)
            height = Dimension.value(margin.dp)
            // Centers the view on the anchor point of the reference
            start.linkTo(anchors.start)
            // Start and end both link to the anchor's start, and top and bottom to its top, so
            // each opposing pair is balanced around one edge and the view's center lands on that
            // corner.
            end.linkTo(anchors.start)
            top.linkTo(anchors.top)
            bottom.linkTo(anchors.top)
        }
    }
}
