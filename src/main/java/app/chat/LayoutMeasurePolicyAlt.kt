/*
 * Measure policy of the same shape: isLoading does the sizing through f and the placement through
 * e over one map made per pass. Both isValid and isExtra are read, so a change to either causes a
 * remeasure.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class LayoutMeasurePolicyAlt(
	val isValid: MutableState<Boolean>,
	val isLoading: q3.w_2,
	val isHoliday: q3.n_2,
	val isExtra: MutableState<Boolean>,
) : MeasurePolicy {

	override fun MeasureScope.measure(
		list: List<Measurable>,
		constraints: Constraints,
	): MeasureResult {
		// A fresh map per pass keeps placeables from a previous measurement out of this one.
		val backgroundActivityCount = LinkedHashMap<Any, Placeable?>()
		// Reading the states subscribes this measure pass to their changes
		isValid.value
		val memoryManager = layoutDirection
		val delimiters = isHoliday
		val constraintState = isLoading
		val size = constraintState.f(constraints, memoryManager, delimiters, list, backgroundActivityCount)
		isExtra.value
		return layout((size shr 32).toInt(), (size and 4294967295L).toInt(),
				emptyMap()) {
			isLoading.e(this, list, backgroundActivityCount)
		}
	}
}
