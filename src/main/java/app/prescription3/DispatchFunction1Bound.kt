/*
 * Holds one captured target and applies the argument to it in one of six ways chosen by kind.
 * These are a list lookup that yields null, storing a copied Configuration in a state holder,
 * updating a stored position and refreshing only on change, storing a Long, copying a block's
 * values onto a receiver, or forwarding a Float. Each branch casts target and p1 to the types it
 * needs, so a mismatched pair throws ClassCastException. Only kind 0 yields null; the others yield
 * Unit.
 */
package app.prescription3

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class DispatchFunction1Bound(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Content type of a list row: the row is looked up, no type is shared
            (target as List<*>)[(p1 as Number).toInt()]
            null
        }
        1 -> {
            // The copy constructor gives the state its own Configuration instance rather than the
            // caller's object, so later changes to that object do not reach the state.
            val newConfig = Configuration(p1 as Configuration)
            (target as MutableState<Configuration>)
                .value = newConfig
            Unit
        }
        2 -> {
            val coordinates = p1 as l2.s_2?
            val manager = target as r0.s1_2
            // k is assigned before the guard, so it is updated even when the rest of this branch
            // is skipped.
            manager.k = coordinates
            if (manager.d() && manager.e() != null) {
                var position: u1.c_2? = null
                if (coordinates != null) {
                    // A null coordinates argument leaves position null, which still counts as a
                    // change when j was previously set.
                    position = u1.c_2(coordinates.q(0L))
                }
                // o() and q() run, in this order, only when the new position differs from the
                // stored one, so repeating the same value does nothing.
                if (manager.j != position) {
                    manager.j = position
                    manager.o()
                    manager.q()
                }
            }
            Unit
        }
        3 -> {
            (target as u.a1_2).m = (p1 as Number).toLong()
            Unit
        }
        4 -> {
            // Each apply returns the same receiver, so the chain below makes its calls in order on
            // p1. Eleven calls take values from the block, four are given 0.0f, and n() and x()
            // take no argument.
            val graphicsLayerBlock = target as v1.u2_2

            (p1 as v1.d2_2)
                .apply {
                    h(graphicsLayerBlock.z)
                }
                .apply {
                    e(graphicsLayerBlock.A)
                }
                .apply {
                    g(graphicsLayerBlock.B)
                }
                .apply {
                    i(0.0f)
                }
                .apply {
                    d(0.0f)
                }
                .apply {
                    m(graphicsLayerBlock.C)
                }
                .apply {
                    l(0.0f)
                }
                .apply {
                    b(0.0f)
                }
                .apply {
                    c(graphicsLayerBlock.D)
                }
                .apply {
                    k(graphicsLayerBlock.E)
                }
                .apply {
                    c1(graphicsLayerBlock.F)
                }
                .apply {
                    U0(graphicsLayerBlock.G)
                }
                .apply {
                    y(graphicsLayerBlock.H)
                }
                .apply {
                    n()
                }
                .apply {
                    v(graphicsLayerBlock.I)
                }
                .apply {
                    z(graphicsLayerBlock.J)
                }
                .apply {
                    x()
                }

            Unit
        }
        else -> {
            (target as z0.qk_2)
                .b(((p1 as u.l_2)
                    .e
                    .value as Number)
                    .toFloat())
            // The Float passed to b comes from converting p1's e.value, which must be a Number or
            // the cast throws.
            Unit
        }
    }
}
