/*
 * Compose measure policy that delegates sizing to override.f and placement to override.e, passing
 * both the same fresh map of placeables. isEmpty is read before measuring and remeasureState
 * after, so a change to either triggers a new measure pass.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class LayoutMeasurePolicy(
	val isEmpty: MutableState<Boolean>,
	val override: q3.w_2,
	val widthConstraints: q3.n_2,
	val remeasureState: MutableState<Boolean>,
) : MeasurePolicy {

	override fun MeasureScope.measure(
		list: List<Measurable>,
		constraints: Constraints,
	): MeasureResult {
		val backgroundActivityCount = LinkedHashMap<Any, Placeable?>()
		// Reading the states subscribes this measure pass to their changes
		isEmpty.value
		val memoryManager = layoutDirection
		val delimiters = widthConstraints
		val constraintState = override
		val size = constraintState.f(constraints, memoryManager, delimiters, list, backgroundActivityCount)
		remeasureState.value
		// Width is the upper 32 bits of size and height the lower 32; 0x0000006400000032 gives 100
		// by 50.
		return layout((size shr 32).toInt(), (size and 4294967295L).toInt(),
				emptyMap()) {
			override.e(this, list, backgroundActivityCount)
		}
	}
}
