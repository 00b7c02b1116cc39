package app.ui.search

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue

// Shows the clear button only while the field has text
internal class AnimatedVisibilityWrapper(
    private val state: TextFieldValue,
    private val content: (TextFieldValue) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Visibility follows state.text.isNotEmpty(): an empty field hides the clear button,
            // and the first typed character shows it.
            androidx.compose.animation.AnimatedVisibility(
                state.text.isNotEmpty(),
                null,
                androidx.compose.animation.fadeIn(null, 3),
                androidx.compose.animation.fadeOut(null, 3),
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(53363297, AnimatedVisibilityContent(state, content), composer),
                composer, 200064, 18
            )
        }
    }
}
