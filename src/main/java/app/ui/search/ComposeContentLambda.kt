package app.ui.search

import java.io.Serializable
import androidx.compose.runtime.Composer
import app.text.StringResource
import app.resources.resolveComposable

// Text content showing either a plain string or a resolved string resource
internal class ComposeContentLambda(
    private val caseIndex: Int,
    private val content: Serializable,
) : Function2<Composer, Int, Unit> {
    /**
     * caseIndex picks the content type: 0 requires a String, any other value a StringResource; a
     * mismatch throws ClassCastException here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Skips only when nothing forces recomposition and the composer allows skipping;
                // otherwise the text is drawn again.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    androidx.compose.material3.TextKt.Text(
                        content as String, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            else -> {
                // Same skip rule as the string case; the resource is resolved only when the text
                // is actually drawn.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    androidx.compose.material3.TextKt.Text(
                        (content as StringResource).resolveComposable(composer), null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                }
            }
        }
    }
}
