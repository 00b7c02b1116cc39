/*
 * Builds a full-width button appearance from the form library's defaults and passes it through the
 * app's tint styling; it is composable, so it must be called from composition.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.runtime.Composable
import app.fields2.ButtonFieldAppearances
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

object WideButtonAppearanceFactory {

    @Composable
    fun create(): ButtonFieldAppearance {
        return ButtonFieldAppearances.tintAppearance(
            FieldDefaults.buttonFieldAppearance(
                width = ButtonFieldAppearance.ButtonWidth.FullWidth,
            )
        )
    }
}
