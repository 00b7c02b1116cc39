/*
 * Yields a full-width default button appearance passed through tintAppearance, rebuilt at each
 * composable call, with the same settings as DefaultButtonAppearance.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

val DangerButtonAppearance: @Composable () -> ButtonFieldAppearance = @Composable {
    app.fields2.ButtonFieldAppearances.tintAppearance(io.github.brarotro.kotoseform.compose.FieldDefaults.buttonFieldAppearance(
            width = ButtonFieldAppearance.ButtonWidth.FullWidth,
        ))
}
