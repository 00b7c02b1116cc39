/*
 * Builds a label look with the library's default field colors and titleLarge text.
 */
package app.fields

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * It keeps every titleLarge attribute except the size, which is forced to 20.sp.
 */
val LargeLabelAppearance: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance(
        colors = FieldDefaults.fieldColors(),
        textStyle = MaterialTheme.typography.titleLarge.copy(
            fontSize = 20.sp
        )
    )
}
