/*
 * Measures and places chat children by delegating to a ConstraintLayoutHelper. The helper measures
 * into a shared placeable map, then places from that same map. Two MutableStates are read during
 * measurement so their changes trigger remeasure.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal class ChatLayoutPolicy(
    private val leadingState: MutableState<Int?>,
    private val layoutHelper: ConstraintLayoutHelper,
    private val measureConfig: ConstraintMeasureConfig,
    val trailingState: MutableState<Int?>
) : MeasurePolicy
{
    override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints): MeasureResult
    {
        // This map is filled by performMeasure and read by performLayout, so both passes share the
        // same placeables.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Reading the states makes their changes trigger a new measure pass
        leadingState.value
        // Returns a packed Long, e.g. (320 shl 32) or 200 decodes below to width 320, height 200.
        val size = layoutHelper.performMeasure(
                constraints,
                layoutDirection,
                measureConfig,
                measurables,
                placeables)
        trailingState.value
        // Width is packed in the high 32 bits, height in the low 32 bits
        return layout((size shr 32).toInt(), (size and 0xffffffffL).toInt(), emptyMap())
        {
            layoutHelper.performLayout(this, measurables, placeables)
        }
    }
}
