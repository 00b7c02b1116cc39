package app.pelbevan.planning

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import z0.c1_2
import z0.g3_2

/**
 * Composable lambda, so it runs only during composition; only the colors differ from default.
 */
internal val ButtonAppearanceProvider: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance.default().copy(
        colors = c1_2.b(g3_2.a_5.current.w, Color.Transparent)
    )
}
