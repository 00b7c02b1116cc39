package app.chat

/**
 * Applies the given margin to c and d, then links the element's anchors to those of chain.
 */
class ConstrainedAnchorsBlock(private val margin: Float, private val chain: q3.d_2) :
    (q3.c_2) -> Unit {
    override fun invoke(constrain: q3.c_2) {
        constrain.c(androidx.constraintlayout.compose.DimensionDescription(androidx.compose.ui.unit.Dp(margin), null))
        constrain.d(androidx.constraintlayout.compose.DimensionDescription(androidx.compose.ui.unit.Dp(margin), null))

        // Both sides of each axis link to the same anchor of the reference, centring the element on it
        val verticalAnchor = chain.d
        androidx.constraintlayout.compose.VerticalAnchorable.linkTo(constrain.e, verticalAnchor, 0.0f, 6)
        androidx.constraintlayout.compose.VerticalAnchorable.linkTo(constrain.g, verticalAnchor, 0.0f, 6)
        val horizontalAnchor = chain.e
        androidx.constraintlayout.compose.HorizontalAnchorable.linkTo(constrain.d, horizontalAnchor, 0.0f, 6)
        androidx.constraintlayout.compose.HorizontalAnchorable.linkTo(constrain.f, horizontalAnchor, 0.0f, 6)
    }
}
