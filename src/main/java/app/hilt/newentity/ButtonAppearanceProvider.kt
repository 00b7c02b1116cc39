/*
 * Composable provider that returns a button field appearance using the shared form theme's button
 * style.
 */
package app.hilt.newentity

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import theme.FormStyles

val ButtonAppearanceProvider: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance(buttonStyle = FormStyles.buttonStyle)
}
