/*
 * Makes an item a square margin dp on each side, centered on the corner where refs' top and end
 * edges meet, because each pair of opposite edges links to the same line.
 */
package app.chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintLambda(
    val margin: Float,
    val refs: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(param: ConstrainScope) {
        param.height = Dimension.value(Dp(margin))
        param.width = Dimension.value(Dp(margin))
        // Here end holds this item's top edge and start holds refs.top.
        val end = param.top
        val start = refs.top
        // Two edges link to refs.top and two to refs.end, all with no gap.
        end.linkTo(start)
        param.bottom.linkTo(start)
        val top = param.start
        val bottom = refs.end
        top.linkTo(bottom)
        param.end.linkTo(bottom)
    }
}
