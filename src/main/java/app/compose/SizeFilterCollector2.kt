/*
 * Adapts a stream of Constraints into Size values for a downstream collector, and is used by
 * SizeResolverFlow kind 0.
 */
package app.compose

import androidx.compose.ui.unit.Constraints
import layout.Dimension
import layout.Size
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps measured constraints to an image size and forwards it, skipping zero constraints.
 */
class SizeFilterCollector2<T>(@JvmField val downstream: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val constraints = value as Constraints
        // Zero constraints emit nothing. Otherwise a bounded axis becomes its max in pixels and an
        // unbounded axis becomes Undefined. For example, maxWidth 300 with infinite height gives
        // Size(Pixels(300), Undefined).
        val size = if (constraints.isZero) {
            null
        } else {
            val width = if (constraints.hasBoundedWidth) {
                Dimension.Pixels(constraints.maxWidth)
            } else {
                Dimension.Undefined
            }
            val height = if (constraints.hasBoundedHeight) {
                Dimension.Pixels(constraints.maxHeight)
            } else {
                Dimension.Undefined
            }
            Size(width, height)
        }
        if (size != null) {
            downstream.emit(size)
        }
    }
}
