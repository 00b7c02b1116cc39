/*
 * Builds a warning label look with the library's default field colors.
 */
package app.fields

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * It uses the same titleSmall style as ErrorLabelAppearance, but without the SemiBold weight.
 */
val WarningLabelAppearance: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance(
        colors = FieldDefaults.fieldColors(),
        textStyle = MaterialTheme.typography.titleSmall
    )
}
