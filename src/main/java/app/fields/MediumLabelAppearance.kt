/*
 * Builds a label look with the library's default field colors and titleMedium text.
 */
package app.fields

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * It keeps the titleMedium attributes but overrides the size to 18.sp. It reads MaterialTheme, so
 * it must be invoked inside composition.
 */
val MediumLabelAppearance: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance(
        colors = FieldDefaults.fieldColors(),
        textStyle = MaterialTheme.typography.titleMedium.copy(
            fontSize = 18.sp
        )
    )
}
