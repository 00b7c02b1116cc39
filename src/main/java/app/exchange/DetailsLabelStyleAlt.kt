/*
 * Builds the same appearance as DetailsLabelStyle: default label fields with titleLarge text read
 * from the current MaterialTheme.
 */
package app.exchange

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.MaterialTheme

object DetailsLabelStyleAlt {
    @Composable
    operator fun invoke(): LabelFieldAppearance =
        LabelFieldAppearance.default().copy(
            textStyle = MaterialTheme.typography.titleLarge,
        )
}
