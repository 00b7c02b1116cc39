package app.hilt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import app.ui.icons.buttonIcon
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes

/**
 * Uses text-button colors with the BUTTON style, centered content and the shared button icon.
 * Other defaults are kept.
 */
val ButtonAppearanceProvider: @Composable () -> ButtonFieldAppearance = {
    val appearance = ButtonFieldAppearance.default()
    val colors = ButtonDefaults.textButtonColors()
    appearance.copy(
        style = ButtonFieldAppearance.ButtonStyle.BUTTON,
        colors = colors,
        horizontalArrangement = Arrangement.Center,
        painter = PainterRes(
            vector = buttonIcon()
        )
    )
}
