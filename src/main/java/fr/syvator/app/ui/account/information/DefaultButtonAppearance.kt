/*
 * Yields the library's default button appearance with its width set to full width, passed through
 * tintAppearance; the style and other settings keep their defaults.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

val DefaultButtonAppearance: @Composable () -> ButtonFieldAppearance = @Composable {
    app.fields2.ButtonFieldAppearances.tintAppearance(io.github.brarotro.kotoseform.compose.FieldDefaults.buttonFieldAppearance(
            width = ButtonFieldAppearance.ButtonWidth.FullWidth,
        ))
}
