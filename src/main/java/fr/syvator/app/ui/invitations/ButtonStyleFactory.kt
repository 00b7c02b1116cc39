/*
 * Builds the form button appearance by copying the library default and changing only the button
 * style to BUTTON.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance as FormStyle

internal object ButtonStyleFactory {
    @Composable
    fun create(): FormStyle {
        return FormStyle().copy(
            buttonStyle = FormStyle.ButtonStyle.BUTTON
        )
    }
}
