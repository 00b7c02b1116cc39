package app.search

/**
 * Measure policy of a subcomposing layout that fills the incoming constraints and
 * places its slots through [ScaffoldPlacement].
 */
class ScaffoldMeasurePolicy(
    val spacing: Float,
    val slotPosition: Int,
    val insets: c0.j2_2,
    val topBar: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val bottomBar: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val content: androidx.compose.runtime.internal.ComposableLambdaImpl,
) : (l2.o1_2, k3.a_2) -> Any? {
    override fun invoke(scope: l2.o1_2, constraints: k3.a_2): Any? {
        // The layout reports the width and height read from the incoming constraints, so it fills
        // them.
        val width = k3.a_2.i(constraints.a)
        val height = k3.a_2.h(constraints.a)
        // The slots are measured with constraints copied from the incoming ones, so they can be
        // smaller than the layout.
        val looseConstraints = k3.a_2.b(constraints.a, 0, 0, 0, 0, 10)
        val placement = ScaffoldPlacement(
            scope, topBar, bottomBar, slotPosition, width, spacing, insets, looseConstraints, content, height,
        )
        return scope.W(width, height, rk.x_2.m, placement)
    }
}
