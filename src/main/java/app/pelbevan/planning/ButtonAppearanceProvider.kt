package app.pelbevan.planning

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import z0.c1_2
import androidx.compose.material3.ColorSchemeKt

/**
 * Composable lambda, so it runs only during composition; only the colors differ from default.
 */
internal val ButtonAppearanceProvider: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance.default().copy(
        colors = c1_2.b(ColorSchemeKt.LocalColorScheme.current.w, Color.Transparent)
    )
}
