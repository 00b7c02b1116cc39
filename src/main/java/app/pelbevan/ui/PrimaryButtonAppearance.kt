package app.pelbevan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import z0.c1_2
import z0.g3_2

/**
 * Starts from the default appearance and overrides only the content colour.
 */
internal val PrimaryButtonAppearance: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance.default().copy(
        contentColor = c1_2.b(g3_2.a_5.current.w, Color.Transparent),
    )
}
