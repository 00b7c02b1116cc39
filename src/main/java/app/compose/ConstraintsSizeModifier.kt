/*
 * Bridges Compose layout and suspending size resolution: each measure pass stores its incoming
 * constraints in sizeState and lays out the child unchanged at the origin. size() then reads that
 * same state through SizeResolverFlow kind 0, so measure() must run with non-zero constraints
 * before a size() call can return.
 */
package app.compose

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import layout.Size
import layout.SizeResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class ConstraintsSizeModifier : SizeResolver, LayoutModifier {

    @JvmField
    val sizeState = MutableStateFlow(Constraints(coil.compose.d_2.a))

    // Suspends until a measure pass has delivered non-zero constraints.
    override suspend fun size(): Size {
        return SizeResolverFlow<Size>(kind = 0, source = sizeState).first()
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The constraints are stored before the child is measured so that a suspended size() call
        // can resume from this pass. tryEmit on a MutableStateFlow always succeeds, and a value
        // equal to the current one is not emitted again.
        sizeState.tryEmit(constraints)
        val placeable = measurable.measure(constraints)
        return layout(
            width = placeable.width,
            height = placeable.height,
            alignmentLines = emptyMap(),
            placementBlock = { placeable.place(0, 0) },
        )
    }

}
