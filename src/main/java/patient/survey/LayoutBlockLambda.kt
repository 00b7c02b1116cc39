/*
 * Placement step that stacks two measured children at the start edge, each pushed down by a
 * spacing converted from dp to pixels.
 */
package patient.survey

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

private class LayoutBlockLambda(
    private val leadingPlaceable: Placeable,
    private val trailingPlaceable: Placeable?,
    private val spacing: TextFieldMeasurePolicy,
    private val measureScope: MeasureScope
) : (Placeable.PlacementScope) -> kotlin.Unit {
    override operator fun invoke(p1: Placeable.PlacementScope) {
        // Example: 8 dp at density 2.0 rounds to 16 px, the gap above the leading child and again
        // between the two children.
        val spacing = (spacing.measureSpec.spacing.value * measureScope.density).roundToInt()
        with(p1) { leadingPlaceable.placeRelative(0, spacing) }
        // With no trailing child, only the leading one is placed.
        with(p1) { trailingPlaceable?.placeRelative(0, leadingPlaceable.height + spacing) }
    }
    
}
