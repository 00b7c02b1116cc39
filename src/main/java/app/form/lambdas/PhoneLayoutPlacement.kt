package app.form.lambdas

import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt

class PhoneLayoutPlacement(
    @JvmField val height: Int,
    @JvmField val width: Int,
    @JvmField val trailingPlaceable: androidx.compose.ui.layout.Placeable?,
    @JvmField val textPlaceable: androidx.compose.ui.layout.Placeable,
    @JvmField val hintPlaceable: androidx.compose.ui.layout.Placeable?,
    @JvmField val policy: PhoneFieldLayoutPolicy,
    @JvmField val scope: androidx.compose.ui.layout.MeasureScope
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Places the sizes fixed during measure, using the policy's singleLine and padding state
        // and the scope's density and layout direction.
        val placementScope = p1 as androidx.compose.ui.layout.Placeable.PlacementScope
        PhoneFieldKt.`_access$place`(
            placementScope,
            height,
            width,
            trailingPlaceable,
            textPlaceable,
            hintPlaceable,
            policy.singleLine,
            scope.density,
            scope.layoutDirection,
            policy.paddingState
        )
        return Unit
    }
}
