/*
 * Yields a text-style, full-width button appearance from the library defaults, passed through
 * tintAppearance; only the style differs from DefaultButtonAppearance.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

val TextButtonAppearance: @Composable () -> ButtonFieldAppearance = @Composable {
    app.fields2.ButtonFieldAppearances.tintAppearance(io.github.brarotro.kotoseform.compose.FieldDefaults.buttonFieldAppearance(
            style = ButtonFieldAppearance.ButtonStyle.TEXT,
            width = ButtonFieldAppearance.ButtonWidth.FullWidth,
        ))
}
