/*
 * Measures a subcomposing scaffold at the largest size its constraints allow and hands all slot
 * work to ScaffoldPlacement. The top bar, bottom bar, content, position, spacing and insets go
 * straight through to the placement, together with the size and loosened constraints.
 */
package app.search

/**
 * Measure policy of a subcomposing layout that fills the incoming constraints and
 * places its slots through [ScaffoldPlacement].
 */
class ScaffoldMeasurePolicy(
    val spacing: androidx.compose.ui.unit.Dp,
    val slotPosition: androidx.compose.material3.FabPosition,
    val insets: androidx.compose.foundation.layout.WindowInsets,
    val topBar: @androidx.compose.runtime.Composable () -> Unit,
    val bottomBar: @androidx.compose.runtime.Composable () -> Unit,
    val content: @androidx.compose.runtime.Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit,
) : (androidx.compose.ui.layout.SubcomposeMeasureScope, androidx.compose.ui.unit.Constraints) -> androidx.compose.ui.layout.MeasureResult {
    override fun invoke(scope: androidx.compose.ui.layout.SubcomposeMeasureScope, constraints: androidx.compose.ui.unit.Constraints): androidx.compose.ui.layout.MeasureResult {
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // With min width 1080 and max width 1080, slots get 0 to 1080, so they may be narrower
        // than the layout.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val placement = ScaffoldPlacement(
            scope, topBar, bottomBar, slotPosition, width, spacing, insets, looseConstraints, content, height,
        )
        // The size reported is always maxWidth by maxHeight, and slots are placed inside it by
        // ScaffoldPlacement.
        return scope.layout(width, height, kotlin.collections.emptyMap(), placement)
    }
}
