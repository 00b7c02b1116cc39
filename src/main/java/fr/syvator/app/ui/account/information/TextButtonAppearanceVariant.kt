/*
 * Builds the same text-style, full-width tinted button appearance as TextButtonAppearance, rebuilt
 * from the library defaults at each composable call.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

val TextButtonAppearanceVariant: @Composable () -> ButtonFieldAppearance = @Composable {
    app.fields2.ButtonFieldAppearances.tintAppearance(io.github.brarotro.kotoseform.compose.FieldDefaults.buttonFieldAppearance(
            style = ButtonFieldAppearance.ButtonStyle.TEXT,
            width = ButtonFieldAppearance.ButtonWidth.FullWidth,
        ))
}
