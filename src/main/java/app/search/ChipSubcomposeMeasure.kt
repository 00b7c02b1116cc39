package app.search

/**
 * Measure policy of a subcomposing layout that fills the incoming constraints and
 * places its slots through [ScaffoldPlacement].
 */
class ScaffoldMeasurePolicy(
    val spacing: Float,
    val slotPosition: Int,
    val insets: androidx.compose.foundation.layout.WindowInsets,
    val topBar: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val bottomBar: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val content: androidx.compose.runtime.internal.ComposableLambdaImpl,
) : (l2.o1_2, androidx.compose.ui.unit.Constraints) -> Any? {
    override fun invoke(scope: l2.o1_2, constraints: androidx.compose.ui.unit.Constraints): Any? {
        // The layout reports the width and height read from the incoming constraints, so it fills
        // them.
        val width = androidx.compose.ui.unit.Constraints.maxWidth(constraints.a)
        val height = androidx.compose.ui.unit.Constraints.maxHeight(constraints.a)
        // The slots are measured with constraints copied from the incoming ones, so they can be
        // smaller than the layout.
        val looseConstraints = androidx.compose.ui.unit.Constraints.copy(constraints.a, 0, 0, 0, 0, 10)
        val placement = ScaffoldPlacement(
            scope, topBar, bottomBar, slotPosition, width, spacing, insets, looseConstraints, content, height,
        )
        return scope.W(width, height, kotlin.collections.emptyMap(), placement)
    }
}
