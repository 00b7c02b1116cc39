package app.pelbevan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import z0.c1_2
import androidx.compose.material3.ColorSchemeKt

/**
 * Starts from the default appearance and overrides only the content colour.
 */
internal val PrimaryButtonAppearance: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance.default().copy(
        contentColor = c1_2.b(ColorSchemeKt.LocalColorScheme.current.w, Color.Transparent),
    )
}
