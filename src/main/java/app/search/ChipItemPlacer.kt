package app.search

/**
 * Places the children of a collapsing header. Collapsible children are moved up by the
 * collapsed part of the header, the others are placed at the top.
 */
class CollapsingHeaderPlacement(
    val policy: CollapsingHeaderMeasurePolicy,
    val placeables: ArrayList<*>,
    val children: ArrayList<*>,
    val expandedHeight: Int,
    val collapsedHeight: Int,
) : (l2.e1_2.a_2) -> Unit {
    override fun invoke(scope: l2.e1_2.a_2) {
        val state = policy.state
        val minOffset = state.minOffset.g()
        val maxOffset = state.maxOffset
        val progress: Float
        // With equal bounds the division below would be by zero, so progress is fixed at 0.
        if (minOffset == maxOffset.g()) {
            progress = 0.0F
        } else {
            val offset = state.offset.g()
            val lowerBound = state.minOffset
            // For example, bounds -100..0 with offset -25 give progress 0.75. The result is always
            // clamped to 0..1.
            progress = kl.k_2.q((offset - lowerBound.g()).toFloat() / (maxOffset.g() - lowerBound.g()), 0.0F, 1.0F)
        }
        var index = 0
        var pinnedHeight = 0
        for (item in placeables) {
            val next = index + 1
            val placeable = item as l2.e1_2
            val child = children[index]
            if (child is CollapsibleChild) {
                // For example, expanded 200, collapsed 80 and progress 0.75 move the child up by
                // 30, below any pinned children placed before it.
                scope.d(placeable, 0, -gl.a_2.b((1 - progress) * (expandedHeight - collapsedHeight)) + pinnedHeight, 0.0F)
            } else {
                scope.d(placeable, 0, 0, 0.0F)
                // Only pinned children placed earlier in the list push later collapsible children
                // down.
                pinnedHeight += placeable.n
            }
            index = next
        }
    }
}
