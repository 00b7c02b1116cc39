/*
 * Animates the clear button in when the field text becomes non-empty and out when it empties,
 * passing the same state and callback to the button content.
 */
package app.ui.search

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue

// Shows the clear button only while the field has text
internal class AnimatedVisibilityWrapper(
    private val state: TextFieldValue,
    private val content: (TextFieldValue) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the change mask's low two bits equal 2 and the composer
        // permits skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.animation.a_2.c(
                state.text.isNotEmpty(),
                null,
                t.y0_2.e(null, 3),
                t.y0_2.f(null, 3),
                null,
                k1.b_2.b(53363297, AnimatedVisibilityContent(state, content), composer),
                composer, 200064, 18
            )
        }
    }
}
