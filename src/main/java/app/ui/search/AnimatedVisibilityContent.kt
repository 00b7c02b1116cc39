/*
 * Draws a clear icon button inside an animated visibility scope. Its click action is built from
 * the field state and callback, then cached in the composer so recompositions reuse it until
 * either input changes.
 */
package app.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.input.TextFieldValue
import app.prescription.home.SeriesEventAction
import app.ui.compose.SearchFieldComposables

// Clear button shown while the search field has text
internal class AnimatedVisibilityContent(
    private val state: TextFieldValue,
    private val content: (TextFieldValue) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val composer = currentComposer
        composer.startReplaceGroup(-736285486)
        // Non-short-circuit or runs both changed checks, so the composer records both inputs;
        // either change invalidates the cached action.
        val invalid = composer.changed(content) or composer.changed(state)
        var onClick = composer.rememberedValue()
        // Composer.Empty means nothing was stored yet, as on first composition.
        if (invalid || onClick === Composer.Empty) {
            onClick = SeriesEventAction(2, content, state)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        IconButton(
            onClick = onClick as () -> Unit, content = SearchFieldComposables.clearIconContent
        )
    }
}
