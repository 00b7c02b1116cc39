package app.compose

import e6.x_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.IntrinsicMeasureScope

object IntrinsicMeasurePolicy : MeasurePolicy {

    /**
     * Intrinsic measurements come from shared helpers in x_2. Only b is specific to this policy.
     */
    override fun a(scope: IntrinsicMeasureScope, list: List<*>, dimension: Int): Int {
        return x_2.c(this, scope, list, dimension)
    }

    /**
     * The size comes from the constraints alone. list is never measured, and kind 0 places
     * nothing.
     */
    override fun b(scope: MeasureScope, list: List<Measurable>, constraints: Long): MeasureResult {
        val width = androidx.compose.ui.unit.Constraints.minWidth(constraints)
        val height = androidx.compose.ui.unit.Constraints.minHeight(constraints)
        val placement = DispatchLambda(0)
        return scope.W(width, height, kotlin.collections.emptyMap(), placement)
    }

    override fun c(scope: IntrinsicMeasureScope, list: List<*>, dimension: Int): Int {
        return x_2.d(this, scope, list, dimension)
    }

    override fun d(scope: IntrinsicMeasureScope, list: List<*>, dimension: Int): Int {
        return x_2.b(this, scope, list, dimension)
    }

    override fun e(scope: IntrinsicMeasureScope, list: List<*>, dimension: Int): Int {
        return x_2.a(this, scope, list, dimension)
    }
}
