package app.fields

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * Must be invoked inside composition. It uses titleSmall, with the weight taken from androidx.compose.ui.text.font.FontWeight.SemiBold.
 */
val ErrorLabelAppearance: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance(
        colors = FieldDefaults.fieldColors(),
        textStyle = MaterialTheme.typography.titleSmall.copy(
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
        )
    )
}
