package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import buttons.ButtonConfig

object ButtonConfigProvider {
    /**
     * Default configuration with its first parameter set to BUTTON.
     */
    @Composable
    operator fun invoke(): ButtonConfig =
        ButtonConfig().copy(
            ButtonConfig.Type.BUTTON,
        )
}
