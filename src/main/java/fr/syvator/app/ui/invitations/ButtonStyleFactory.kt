package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import style.FormStyle

internal object ButtonStyleFactory {
    @Composable
    fun create(): FormStyle {
        // The default FormStyle with only its type changed to BUTTON.
        return FormStyle().copy(
            formStyleType = FormStyle.FormStyleType.BUTTON
        )
    }
}
