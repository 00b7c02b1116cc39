package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

internal object WideButtonAppearanceAlt : @Composable () -> ButtonFieldAppearance {
    @Composable
    override fun invoke(): ButtonFieldAppearance {
        // Gives the same result as WideButtonAppearance: the default appearance with only its
        // width set to full width.
        val appearance = ButtonFieldAppearance.Default()
            .copy(width = ButtonFieldAppearance.ButtonWidth.FullWidth)
        return appearance
    }
}
