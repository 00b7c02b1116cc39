/*
 * Builds the plainest label look, with no overrides.
 */
package app.fields

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * It uses titleMedium unchanged with the default field colors. Unlike MediumLabelAppearance, its
 * size is not forced to 18.sp.
 */
val PlainLabelAppearance: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance(
        colors = FieldDefaults.fieldColors(),
        textStyle = MaterialTheme.typography.titleMedium
    )
}
