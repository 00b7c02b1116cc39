package app.chat

/**
 * Applies the given margin to c and d, then links the element's anchors to those of chain.
 */
class ConstrainedAnchorsBlock(private val margin: Float, private val chain: q3.d_2) :
    (q3.c_2) -> Unit {
    override fun invoke(constrain: q3.c_2) {
        constrain.c(q3.s_2(k3.e_2(margin), null))
        constrain.d(q3.s_2(k3.e_2(margin), null))

        // Both sides of each axis link to the same anchor of the reference, centring the element on it
        val verticalAnchor = chain.d
        ad.s_2.d(constrain.e, verticalAnchor, 0.0f, 6)
        ad.s_2.d(constrain.g, verticalAnchor, 0.0f, 6)
        val horizontalAnchor = chain.e
        ad.y_2.a(constrain.d, horizontalAnchor, 0.0f, 6)
        ad.y_2.a(constrain.f, horizontalAnchor, 0.0f, 6)
    }
}
