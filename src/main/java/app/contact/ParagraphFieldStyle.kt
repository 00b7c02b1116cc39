/*
 * Provides the form library's paragraph field appearance, passing an empty string as the bullet.
 */
package app.contact

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults

internal object ParagraphFieldStyle {
    @Composable
    operator fun invoke() = FieldDefaults.paragraphFieldAppearance(bullet = "")
}
