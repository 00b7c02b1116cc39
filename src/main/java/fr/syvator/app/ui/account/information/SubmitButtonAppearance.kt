package fr.syvator.app.ui.account.information

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/**
 * Yields a full-width default button appearance passed through tintAppearance, the same settings
 * as DefaultButtonAppearance.
 */
val SubmitButtonAppearance: @Composable () -> ButtonFieldAppearance = @Composable {
    app.fields2.ButtonFieldAppearances.tintAppearance(io.github.brarotro.kotoseform.compose.FieldDefaults.buttonFieldAppearance(
            width = ButtonFieldAppearance.ButtonWidth.FullWidth,
        ))
}
