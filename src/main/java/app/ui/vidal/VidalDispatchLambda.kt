/*
 * One Function1 class whose branch field selects the behaviour: 0 indexes target as a list, 1
 * draws holder.d into a draw scope with optional clipping, and any other value passes p1 and
 * target as a String to u2.w_2.j.
 */
package app.ui.vidal

import kotlin.jvm.internal.Lambda

class VidalDispatchLambda(private val branch: Int, private val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                (target as List<*>).get((p1 as Number).toInt())
                return null
            }
            1 -> {
                val drawScope = p1 as x1.e_2
                val holder = target as y1.c_2
                val clip: v1.a0_2? = holder.l
                // The clip is applied only when holder.n and holder.v are both true and holder.l
                // is non-null; otherwise holder.d draws unclipped.
                if (holder.n && holder.v && clip != null) {
                    val block = holder.d
                    // Draw with the clip applied, then restore the canvas and size
                    val drawContext = drawScope.Q0()
                    val previousSize = drawContext.d()
                    drawContext.a().d()
                    // The finally block runs c3.b1_2.g with the size saved before drawing, even
                    // when block throws.
                    try {
                        drawContext.a.a(clip)
                        (block as Function1<x1.e_2, Any?>).invoke(drawScope)
                    } finally {
                        c3.b1_2.g(drawContext, previousSize)
                    }
                } else {
                    (holder.d as Function1<x1.e_2, Any?>).invoke(drawScope)
                }
                return Unit
            }
            else -> {
                u2.w_2.j(p1 as u2.a0_2, target as String)
                return Unit
            }
        }
    }
}
