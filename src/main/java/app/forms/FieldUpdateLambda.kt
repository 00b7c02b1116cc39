/*
 * Dispatches on id to one of three single-argument actions over two captured values. Id 0 indexes
 * the captured list with p1 and returns null. Id 1 makes four y.k_2.b calls on the menu scope,
 * each with a flag computed from the captured manager and a handler built from both captured
 * values. Every other id updates the layer p1 from a captured offset and progress and returns
 * Unit.
 */
package app.forms

import kotlin.jvm.internal.Lambda
import menus.MenuActionLambda

class FieldUpdateLambda(
	private val id: Int,
	private val capturedValue: Any?,
	private val capturedValue2: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (id) {
			0 -> {
				(capturedValue2 as List<*>)[(p1 as Number).toInt()]
				return null
			}

			1 -> {
				val menuScope = p1 as y.k_2
				val manager = capturedValue2 as o0.j_2
				val cutEnabled = !w2.k0_2.c(manager.a.d().n) && manager.d
				val menuState = capturedValue as y.n_2
				y.k_2.b(menuScope, k0.t0_2(1), cutEnabled, o0.i0_2(menuState, manager))
				val state: n0.y3_2 = manager.a
				val copyEnabled = !w2.k0_2.c(state.d().n)
				y.k_2.b(menuScope, k0.t0_2(2), copyEnabled, o0.j0_2(menuState, manager))
				val pasteEnabled = manager.d()
				y.k_2.b(menuScope, k0.t0_2(3), pasteEnabled, MenuActionLambda(1, menuState, manager))
				val selectAllEnabled = w2.k0_2.d(state.d().n) != state.d().m.length
				y.k_2.b(menuScope, k0.t0_2(4), selectAllEnabled, o0.k0_2(menuState, manager))
				return Unit
			}

			else -> {
				val layer = p1 as v1.d2_2
				val offset = (capturedValue as z0.ce_2).b.j.e()
				val height = u1.f_2.b(layer.f())
				// The guard keeps (offset + height) / height finite: with offset 20 and height 80
				// it passes 1.25 together with 0.5f.
				if (!offset.isNaN() && !height.isNaN() && height != 0f) {
					val progress = ((capturedValue2 as u.b_2).d() as Number).toFloat()
					layer.h(z0.la_2.d(layer, progress))
					layer.e(z0.la_2.e(layer, progress))
					layer.c1(ih.p0_2.a(0.5f, (offset + height) / height))
				}
				return Unit
			}
		}
	}
}
