/*
 * Builds the same paragraph appearance as ParagraphFieldStyle, also with an empty string as the
 * bullet.
 */
package app.contact

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults

internal object SecondaryParagraphFieldStyle {
    @Composable
    operator fun invoke() = FieldDefaults.paragraphFieldAppearance(bullet = "")
}
