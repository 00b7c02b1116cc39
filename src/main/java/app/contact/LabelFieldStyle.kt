/*
 * Starts from the default label field appearance and replaces only its colors, using the theme's
 * primary color at 85% opacity for the container.
 */
package app.contact

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.MaterialTheme

internal object LabelFieldStyle {
    @Composable
    operator fun invoke() = LabelFieldAppearance.default().copy(
        colors = FieldDefaults.fieldColors(containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.85F))
    )
}
