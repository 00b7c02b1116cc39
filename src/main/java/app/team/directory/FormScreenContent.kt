/*
 * Wraps a form and its state so that calling the instance composes FormHostWithPadding with both.
 */
package app.team.directory

import androidx.compose.runtime.Composable
import image.decode.p1_2
import io.github.brarotro.kotoseform.Form

internal class FormScreenContent(
    val form: Form,
    val state: p1_2,
) {
    /**
     * The invoke operator lets callers write content() as if the object were a composable
     * function.
     */
    @Composable
    operator fun invoke() {
        FormHostWithPadding(form, state)
    }
}
