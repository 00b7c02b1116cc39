/*
 * Gives label fields the default appearance with titleLarge text, and is composable because it
 * reads the current MaterialTheme typography.
 */
package app.exchange

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.MaterialTheme

object DetailsLabelStyle {
    @Composable
    operator fun invoke(): LabelFieldAppearance =
        LabelFieldAppearance.default().copy(
            textStyle = MaterialTheme.typography.titleLarge,
        )
}
