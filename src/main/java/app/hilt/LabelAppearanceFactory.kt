/*
 * Supplies a composable factory for label appearance: the library default, with its text set to
 * the theme's medium label style in the secondary color.
 */
package app.hilt

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.MaterialTheme

/**
 * The theme is read at each call, so labels follow the theme in effect where the factory runs.
 */
val labelAppearanceFactory: @Composable () -> LabelFieldAppearance = {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme
    LabelFieldAppearance.default().copy(textStyle = typography.labelMedium.copy(color = colors.secondary))
}
