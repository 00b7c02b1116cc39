/*
 * Lays out a phone input from up to three children told apart by layout id, where only TextField
 * must exist. b handles Trailing first, then TextField, whose constraints depend on Trailing's
 * width and verticalPadding, then Hint, whose constraints derive from TextField's. It then
 * combines the sizes with PhoneFieldKt's calculateWidth and calculateHeight and hands placement to
 * PhoneLayoutPlacement. a, c, d and e combine the same way through intrinsicWidth or
 * intrinsicHeight, each with its own mapper.
 */
package app.form.lambdas

import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt
import java.util.NoSuchElementException

// Lays out the "Trailing", "TextField" and "Hint" slots, found by their layout id
class PhoneFieldLayoutPolicy(
    @JvmField val singleLine: Boolean,
    @JvmField val paddingState: c0.p1_2
) : l2.j0_2 {

    override fun a(n_: l2.n_2, list: List<l2.m_2>, i: Int): Int {
        return intrinsicHeight(n_, list, i, IntrinsicWidthMapper())
    }

    override fun b(l0_: l2.l0_2, list: List<l2.i0_2>, l: Long): l2.k0_2 {
        val verticalPadding = l0_.b1(paddingState.b())
        val zeroTrailingConstraints = k3.a_2.b(l, 0, 0, 0, 0, 10)
        val trailingPlaceable = list.firstOrNull { PhoneFieldKt.getLayoutId(it) == "Trailing" }?.E(zeroTrailingConstraints)
        // Trailing's width and twice verticalPadding are negated and passed to c0.d2_2.u, so the
        // Trailing child must be handled before TextField.
        val textConstraints = k3.a_2.b(c0.d2_2.u(l, -PhoneFieldKt.widthOrZero(trailingPlaceable), -verticalPadding - verticalPadding), 0, 0, 0, 0, 11)
        // A missing TextField child throws NoSuchElementException; a missing Trailing or Hint
        // leaves its placeable null, and widthOrZero and heightOrZero take that null in its place.
        val textPlaceable = list.firstOrNull { PhoneFieldKt.getLayoutId(it) == "TextField" }?.E(textConstraints)
            ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
        val hintConstraints = k3.a_2.b(textConstraints, 0, 0, 0, 0, 14)
        val hintPlaceable = list.firstOrNull { PhoneFieldKt.getLayoutId(it) == "Hint" }?.E(hintConstraints)
        val finalWidth = PhoneFieldKt.`_access$calculateWidth__hBUhpc`(
            PhoneFieldKt.widthOrZero(trailingPlaceable),
            textPlaceable.m,
            PhoneFieldKt.widthOrZero(hintPlaceable),
            l
        )
        val finalHeight = PhoneFieldKt.`_access$calculateHeight_uDk_uXs`(
            PhoneFieldKt.heightOrZero(trailingPlaceable),
            textPlaceable.n,
            PhoneFieldKt.heightOrZero(hintPlaceable),
            l,
            l0_.density,
            paddingState
        )
        // PhoneLayoutPlacement takes height before width, matching the order passed here.
        return l0_.W(finalWidth, finalHeight, rk.x_2.m, PhoneLayoutPlacement(finalHeight, finalWidth, trailingPlaceable, textPlaceable, hintPlaceable, this, l0_))
    }

    override fun c(n_: l2.n_2, list: List<l2.m_2>, i: Int): Int {
        return intrinsicWidth(list, i, IntrinsicSizeMapper())
    }

    override fun d(n_: l2.n_2, list: List<l2.m_2>, i: Int): Int {
        // In mode 0 IntrinsicOrModeratorComparator casts each child to IntrinsicMeasurable and
        // calls maxIntrinsicWidth, so the children must also be of that type here.
        return intrinsicWidth(list, i, IntrinsicOrModeratorComparator(0))
    }

    override fun e(n_: l2.n_2, list: List<l2.m_2>, i: Int): Int {
        return intrinsicHeight(n_, list, i, IntrinsicHeightMapper())
    }

    /**
     * Each child found by layout id goes to mapper with i, and the result must be a Number. A
     * missing TextField makes list.first throw NoSuchElementException, while a missing Trailing or
     * Hint counts as 0. Example: TextField 120, no Trailing, Hint 80 gives calculateWidth(0, 120,
     * 80, zero constraints).
     */
    fun intrinsicWidth(list: List<l2.m_2>, i: Int, mapper: el.p_2<Any?, Any?, Any?>): Int {
        val textMeasurable = (mapper.invoke(list.first { PhoneFieldKt.getLayoutId(it) == "TextField" }, i) as Number).toInt()
        val trailingMeasurable = list.firstOrNull { PhoneFieldKt.getLayoutId(it) == "Trailing" }?.let {
            (mapper.invoke(it, i) as Number).toInt()
        }
        val hintMeasurable = list.firstOrNull { PhoneFieldKt.getLayoutId(it) == "Hint" }?.let {
            (mapper.invoke(it, i) as Number).toInt()
        }
        return PhoneFieldKt.`_access$calculateWidth__hBUhpc`(trailingMeasurable ?: 0, textMeasurable, hintMeasurable ?: 0, PhoneFieldKt.getZeroConstraints())
    }

    /**
     * Uses the same lookup as intrinsicWidth, but passes the three values to calculateHeight with
     * n_'s density and paddingState, again with zero constraints.
     */
    fun intrinsicHeight(n_: l2.n_2, list: List<l2.m_2>, i: Int, mapper: el.p_2<Any?, Any?, Any?>): Int {
        val textMeasurable = (mapper.invoke(list.first { PhoneFieldKt.getLayoutId(it) == "TextField" }, i) as Number).toInt()
        val trailingMeasurable = list.firstOrNull { PhoneFieldKt.getLayoutId(it) == "Trailing" }?.let {
            (mapper.invoke(it, i) as Number).toInt()
        }
        val hintMeasurable = list.firstOrNull { PhoneFieldKt.getLayoutId(it) == "Hint" }?.let {
            (mapper.invoke(it, i) as Number).toInt()
        }
        return PhoneFieldKt.`_access$calculateHeight_uDk_uXs`(
            trailingMeasurable ?: 0,
            textMeasurable,
            hintMeasurable ?: 0,
            PhoneFieldKt.getZeroConstraints(),
            n_.density,
            paddingState
        )
    }
}
