/*
 * Returns, inside composition, the paragraph field appearance from defaultParagraphAppearance,
 * with nothing changed.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.runtime.Composable
import app.fields2.defaultParagraphAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

object ParagraphAppearanceFactory {
    @Composable
    operator fun invoke(): ParagraphFieldAppearance {
        return defaultParagraphAppearance()
    }
}
