package app.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import app.prescription.home.SeriesEventAction

// Clear button shown while the search field has text
internal class AnimatedVisibilityContent(
    private val state: TextFieldValue,
    private val content: (TextFieldValue) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composer.startReplaceGroup(-736285486)
        // The remembered click handler is rebuilt only when the callback or field value changed,
        // or on first composition when the slot still holds Composer.Empty.
        val invalid = composer.changed(content) or composer.changed(state)
        var onClick = composer.rememberedValue()
        if (invalid || onClick === Composer.Empty) {
            onClick = SeriesEventAction(2, content, state)
            composer.updateRememberedValue(onClick)
        }
        // The replace group keeps the remembered handler in its own slot, so it is found again on
        // the next recomposition.
        composer.endReplaceGroup()
        z0.j8_2.b(
            onClick as () -> Unit, null, false, null, SearchFieldComposables.clearIconContent, composer, 196608, 30
        )
    }
}
