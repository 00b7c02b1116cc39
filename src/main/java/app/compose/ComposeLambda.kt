/*
 * A zero-argument lambda whose result depends on kind: kind 0 returns c() of the holder cast to
 * e_2.a, and any other kind reads the holder's o state and rewraps its packed value as u1.c_2.
 */
package app.compose

import androidx.compose.ui.node.e_2
import r0.s1_2

class ComposeLambda(
    val kind: Int,
    val holder: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), el.a_2<Any?> {

    override fun c(): Any? {
        when (kind) {
            0 -> {
                return (holder as e_2.a).c()
            }
            else -> {
                // A null state value does not fail here; it falls back to the unspecified packed
                // value below.
                val value = (holder as s1_2).o.value as u1.c_2?
                // Both halves NaN: the unspecified packed value
                val packed = value?.a ?: 9205357640488583168L
                return u1.c_2(packed)
            }
        }
    }

}
