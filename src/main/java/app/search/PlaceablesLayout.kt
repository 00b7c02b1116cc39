package app.search

import java.util.ArrayList

class PlaceablesLayout(
    val topPlaceables: ArrayList<l2.e1_2>,
    val topOffset: Int,
    val bottomPlaceables: ArrayList<l2.e1_2>
) : Function1<l2.e1_2.a_2, Unit> {
    /**
     * Top placeables go at (0, topOffset) and bottom ones at (0, 0), all with z 0.
     */
    override fun invoke(placementScope: l2.e1_2.a_2) {
        for (placeable in topPlaceables) {
            placementScope.d(placeable, 0, topOffset, 0.0f)
        }
        for (placeable in bottomPlaceables) {
            placementScope.d(placeable, 0, 0, 0.0f)
        }
    }
}
