package app.hilt

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TypographyKt

/**
 * Must run in composition: style and color come from composition locals.
 */
val labelAppearanceFactory: @Composable () -> LabelFieldAppearance = {
    val typography = TypographyKt.LocalTypography.current
    val colors = ColorSchemeKt.LocalColorScheme.current
    LabelFieldAppearance.default().copy(defaultAppearance = typography.n.copy(color = colors.f))
}
