/*
 * Holds the sizes and placeables computed in PhoneFieldLayoutPolicy.b. When invoked with an
 * l2.e1_2.a_2 scope, it forwards them, together with the policy's singleLine and paddingState and
 * the scope's density and layout direction, to PhoneFieldKt's place. Trailing and Hint may be
 * null; TextField may not.
 */
package app.form.lambdas

import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt

class PhoneLayoutPlacement(
    @JvmField val height: Int,
    @JvmField val width: Int,
    @JvmField val trailingPlaceable: l2.e1_2?,
    @JvmField val textPlaceable: l2.e1_2,
    @JvmField val hintPlaceable: l2.e1_2?,
    @JvmField val policy: PhoneFieldLayoutPolicy,
    @JvmField val scope: l2.l0_2
) : el.l_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val placementScope = p1 as l2.e1_2.a_2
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
