/*
 * A singleton measure policy whose four intrinsic-size methods each hand themselves, the scope,
 * the list and the dimension to a matching x_2 helper, while its measuring method b lays out
 * nothing of its own.
 */
package app.compose

import e6.x_2
import l2.i0_2
import l2.j0_2
import l2.k0_2
import l2.l0_2
import l2.n_2

object IntrinsicMeasurePolicy : j0_2 {

    override fun a(scope: n_2, list: List<*>, dimension: Int): Int {
        return x_2.c(this, scope, list, dimension)
    }

    override fun b(scope: l0_2, list: List<i0_2>, constraints: Long): k0_2 {
        // The size comes from k3.a_2.k and k3.a_2.j applied to the constraints; the measurables
        // are never measured, and DispatchLambda(0) does nothing beyond a type check when placing.
        val width = k3.a_2.k(constraints)
        val height = k3.a_2.j(constraints)
        val placement = DispatchLambda(0)
        return scope.W(width, height, rk.x_2.m, placement)
    }

    override fun c(scope: n_2, list: List<*>, dimension: Int): Int {
        return x_2.d(this, scope, list, dimension)
    }

    override fun d(scope: n_2, list: List<*>, dimension: Int): Int {
        return x_2.b(this, scope, list, dimension)
    }

    override fun e(scope: n_2, list: List<*>, dimension: Int): Int {
        return x_2.a(this, scope, list, dimension)
    }
}
