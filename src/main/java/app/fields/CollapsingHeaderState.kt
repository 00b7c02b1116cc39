/*
 * Runs one of three actions chosen by kind, first casting the receiver to the type that action
 * expects, so a receiver of the wrong type throws ClassCastException.
 */
package app.fields

import d0.i0_2
import y8.d_2

class CollapsingHeaderState(
    val kind: Int,
    val receiver: Any
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val field = receiver as SsoProviderField
                field.onSelect(field.provider.identifier)
            }

            1 -> (receiver as i0_2).j()
            else -> {
                val owner = receiver as d_2
                if (owner.n) {
                    // getOrThrow rethrows if trySend fails.
                    owner.m.trySend(Unit).getOrThrow()
                }
                Unit
            }
        }
    }
}
