/*
 * Pins a 72dp-high block to all four sides of its parent. messageEdgePadding is applied, in dp, as
 * both the top and end margin.
 */
package app.chat

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ConstrainWidthBlock(private val messageEdgePadding: Float) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            height = Dimension.value(72.dp)
            // Preferred wrap content lets the width shrink to its content while staying within the
            // start and end links.
            width = Dimension.preferredWrapContent
            start.linkTo(parent.start)
            top.linkTo(parent.top, margin = messageEdgePadding.dp)
            end.linkTo(parent.end, margin = messageEdgePadding.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
