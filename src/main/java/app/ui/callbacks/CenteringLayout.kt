/*
 * Places one measured child centred horizontally in the maximum constraint width and vertically in
 * the given height.
 */
package app.ui.callbacks

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.Constraints

class CenteringLayout(private val placeable: Placeable, private val constraints: Constraints, private val height: Int) : (PlacementScope) -> Unit {
    override fun invoke(p1: PlacementScope) {
        val containerWidth = constraints.maxWidth
        // Integer halving: a width of 300 and a child of 101 give x = 99, and a child wider than
        // the container gives a negative x.
        val x = (containerWidth - placeable.width) / 2
        val y = (height - placeable.height) / 2
        with(p1) {
            placeable.placeRelative(x, y)
        }
    }
}
