package app.hilt

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import z0.g3_2
import z0.sk_2

/**
 * Must run in composition: style and color come from composition locals.
 */
val labelAppearanceFactory: @Composable () -> LabelFieldAppearance = {
    val typography = sk_2.a_5.current
    val colors = g3_2.a_5.current
    LabelFieldAppearance.default().copy(defaultAppearance = typography.n.copy(color = colors.f))
}
