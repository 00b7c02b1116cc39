/*
 * Places every top placeable at x 0, y topOffset, then every bottom placeable at the origin, all
 * with zero z-index.
 */
package app.search

import java.util.ArrayList

class PlaceablesLayout(
    val topPlaceables: ArrayList<androidx.compose.ui.layout.Placeable>,
    val topOffset: Int,
    val bottomPlaceables: ArrayList<androidx.compose.ui.layout.Placeable>
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        for (placeable in topPlaceables) {
            with(placementScope) { placeable.place(0, topOffset, 0.0f) }
        }
        // Placed later at equal z-index, bottom placeables draw over any top ones they overlap.
        for (placeable in bottomPlaceables) {
            with(placementScope) { placeable.place(0, 0, 0.0f) }
        }
    }
}
