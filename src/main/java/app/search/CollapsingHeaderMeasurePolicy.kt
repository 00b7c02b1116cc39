package app.search

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Measure policy of a collapsing header bound to [state]: the pinned children make the collapsed
 * height, the tallest collapsible child (marked by [ModifierNodeImpl]'s [SpacerItem]) below them adds what the header
 * loses when collapsed; the header is as tall as [CollapseState.offset] leaves it, and
 * [CollapsingHeaderPlacement] places the children.
 */
class CollapsingHeaderMeasurePolicy(val state: CollapseState) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
        val placeables = ArrayList<Placeable>(measurables.size)
        val children = ArrayList<Any?>(measurables.size)
        var collapsedHeight = 0
        var collapsibleHeight = 0
        for (measurable in measurables) {
            val placeable = measurable.measure(childConstraints)
            placeables.add(placeable)
            children.add(measurable.parentData)
            if (measurable.parentData is SpacerItem) {
                collapsibleHeight = maxOf(collapsibleHeight, placeable.height)
            } else {
                collapsedHeight += placeable.height
            }
        }
        val expandedHeight = collapsedHeight + collapsibleHeight
        state.maxOffset.intValue = 0
        state.minOffset.intValue = collapsedHeight - expandedHeight
        val offset = state.offset.intValue.coerceIn(state.minOffset.intValue, state.maxOffset.intValue)
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (expandedHeight + offset).coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height, emptyMap(), CollapsingHeaderPlacement(this@CollapsingHeaderMeasurePolicy, placeables, children, expandedHeight, collapsedHeight))
    }
}
