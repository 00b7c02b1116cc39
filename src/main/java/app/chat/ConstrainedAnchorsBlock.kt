package app.chat
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Applies the given margin to c and d, then links the element's anchors to those of chain.
 */
class ConstrainedAnchorsBlock(private val margin: Float, private val chain: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.height = Dimension.value(Dp(margin))
        constrain.width = Dimension.value(Dp(margin))
        // Both sides of each axis link to the same anchor of the reference, centring the element on it
        val verticalAnchor = chain.top
        constrain.top.linkTo(verticalAnchor)
        constrain.bottom.linkTo(verticalAnchor)
        val horizontalAnchor = chain.end
        constrain.start.linkTo(horizontalAnchor)
        constrain.end.linkTo(horizontalAnchor)
    }
}
