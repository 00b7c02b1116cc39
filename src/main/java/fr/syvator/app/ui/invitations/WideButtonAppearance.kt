/*
 * Supplies a button appearance during composition: the library default, copied with only its width
 * changed to full width so the button spans its container.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

internal object WideButtonAppearance : @Composable () -> ButtonFieldAppearance {
    @Composable
    override fun invoke(): ButtonFieldAppearance {
        val appearance = ButtonFieldAppearance.Default()
            .copy(width = ButtonFieldAppearance.ButtonWidth.FullWidth)
        return appearance
    }
}
