package app.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

// Button shown inside an animated visibility block
internal class AnimatedDismissContent(
    private val onDismiss: () -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Composer.consume is an internal Compose API, so this opt-in is needed to compile.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // This reads a composition local each time it runs, so the button follows the value in
        // effect where it is shown.
        androidx.compose.material3.Button(
            onDismiss, null, false, null,
            androidx.compose.material3.ButtonDefaults.buttonColors((composer.consume(androidx.compose.material3.MaterialTheme.colorScheme) as androidx.compose.material3.ColorScheme).w, 0L, composer, 0xE),
            null, null, null,
            SearchComposables.buttonLabelContent,
            composer, 805502976, 0x1CE
        )
    }
}
