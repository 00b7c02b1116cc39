package app.hilt

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes
import v0.a_2
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorSchemeKt

/**
 * Must run inside composition, since the colors come from the ColorSchemeKt.LocalColorScheme composition local.
 */
val buttonAppearanceFactory: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance.default().copy(
        buttonStyle = ButtonFieldAppearance.ButtonStyle.BUTTON,
        colors = ButtonDefaults.buttonColors(ColorSchemeKt.LocalColorScheme.current),
        arrangement = Arrangement.e,
        icon = PainterRes(imageVector = a_2.a())
    )
}
