/*
 * Function object that asks a measurable for its maximum intrinsic width, passing count as the
 * height.
 */
package patient.survey

import androidx.compose.ui.layout.IntrinsicMeasurable

internal class MaxIntrinsicWidthLambda : Function2<IntrinsicMeasurable, Int, Int> {
    override fun invoke(
        intrinsicMeasurable: IntrinsicMeasurable,
        count: Int
    ): Int {
        return intrinsicMeasurable.maxIntrinsicWidth(count)
    }
}
