package pelbevan.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import theme.labelColor

// Default label appearance with field colors taken from the theme
val labelAppearance: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance.Default().copy(
        FieldDefaults.fieldColors(MaterialTheme.colorScheme.labelColor),
    )
}
