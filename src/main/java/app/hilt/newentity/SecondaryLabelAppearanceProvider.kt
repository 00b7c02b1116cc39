package app.hilt.newentity

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/** Default label appearance with the theme's title style in the secondary color. */
val SecondaryLabelAppearanceProvider: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance.default().copy(
        textStyle = MaterialTheme.typography.titleMedium.copy(
            color = MaterialTheme.colorScheme.secondary,
        )
    )
}
