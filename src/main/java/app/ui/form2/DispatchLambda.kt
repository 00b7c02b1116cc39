/*
 * Routes one-argument calls by kind: a button-enable check, a call on first, a link-click lookup,
 * or an update of a text state and a flag.
 */
package app.ui.form2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import io.github.brarotro.kotoseform.Form

/**
 * Single-argument function object shared by several call sites; [kind] selects the behaviour
 * and [first] / [second] hold the captured values.
 */
internal class DispatchLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? {
        // Kind 1 ignores p1; kind 0 returns a Boolean and every other kind returns Unit.
        return when (kind) {
            0 -> {
                // True only when the field's overall condition holds and at least one of the
                // leading or trailing conditions also holds.
                val form = p1 as Form
                (first as DualButtonField).enabled.condition(form) &&
                    ((second as DualButtonField.EnabledConfiguration).leadingButtonCondition.condition(form) ||
                        second.trailingButtonCondition.condition(form))
            }
            1 -> {
                (first as oo.c_2).b(null)
                Unit
            }
            2 -> {
                // p1 is the clicked character offset; searching from offset to offset finds the
                // annotations that cover that position.
                val offset = p1 as Int
                // Forwards the first "url_tag" annotation found at the clicked offset
                val annotation = (first as AnnotatedString).getStringAnnotations("url_tag", offset, offset).firstOrNull()
                if (annotation != null) {
                    (second as (String) -> Unit)(annotation.item)
                }
                Unit
            }
            else -> {
                (first as MutableState<String>).value = p1 as String
                (second as MutableState<Boolean>).value = true
                Unit
            }
        }
    }
}
