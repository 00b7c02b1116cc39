package app.hilt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes

/**
 * Uses text-button colors with the BUTTON style, centered content and the share icon (its one user is the
 * video conference's share-invitation button). Other defaults are kept.
 */
val ButtonAppearanceProvider: @Composable () -> ButtonFieldAppearance = {
    val appearance = ButtonFieldAppearance.default()
    val colors = ButtonDefaults.textButtonColors()
    appearance.copy(
        buttonStyle = ButtonFieldAppearance.ButtonStyle.BUTTON,
        buttonColors = colors,
        horizontalArrangement = Arrangement.Center,
        icon = PainterRes(
            vector = Icons.Filled.Share
        )
    )
}
