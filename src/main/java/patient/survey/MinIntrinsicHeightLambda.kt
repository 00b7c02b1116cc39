/*
 * Function object that asks a measurable for its minimum intrinsic height, passing count as the
 * width.
 */
package patient.survey

import androidx.compose.ui.layout.IntrinsicMeasurable

internal class MinIntrinsicHeightLambda : Function2<IntrinsicMeasurable, Int, Int> {
    override fun invoke(
        intrinsicMeasurable: IntrinsicMeasurable,
        count: Int
    ): Int {
        return intrinsicMeasurable.minIntrinsicHeight(count)
    }
}
