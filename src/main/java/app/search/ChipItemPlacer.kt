/*
 * Places each measured child of a collapsing header at the left edge, pairing placeables[i] with
 * children[i], so children must hold at least as many entries as placeables. A collapse progress
 * between 0 and 1 is derived from the shared state's offset range; SpacerItem children are shifted
 * up by the unexpanded share of the header, and every other child goes at the top and pushes later
 * SpacerItem children down by its height.
 */
package app.search

import app.search.SpacerItem as CollapsibleChild
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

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
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val state = policy.state
        val minOffset = state.minOffset.intValue
        val maxOffset = state.maxOffset
        val progress: Float
        // An empty offset range would divide by zero, so progress is fixed at 0 and collapsible
        // children take the full shift.
        if (minOffset == maxOffset.intValue) {
            progress = 0.0F
        } else {
            val offset = state.offset.intValue
            val lowerBound = state.minOffset
            // With minOffset 0, maxOffset 200 and offset 50, progress is 50 / 200 = 0.25, and
            // offsets outside the range clamp to 0 or 1.
            progress = ((offset - lowerBound.intValue).toFloat() / (maxOffset.intValue - lowerBound.intValue)).coerceIn(0.0F, 1.0F)
        }
        var index = 0
        var pinnedHeight = 0
        for (item in placeables) {
            val next = index + 1
            val placeable = item as Placeable
            val child = children[index]
            if (child is CollapsibleChild) {
                // With expandedHeight 300, collapsedHeight 100 and progress 0.25 the shift is
                // -(0.75 × 200) = -150, plus the heights of pinned children met so far.
                with(scope) { placeable.place(0, -((1 - progress) * (expandedHeight - collapsedHeight)).roundToInt() + pinnedHeight, 0.0F) }
            } else {
                with(scope) { placeable.place(0, 0, 0.0F) }
                // Only children placed after this one are moved down by its height.
                pinnedHeight += placeable.height
            }
            index = next
        }
    }
}
