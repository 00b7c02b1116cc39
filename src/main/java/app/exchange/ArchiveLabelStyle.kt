package app.exchange

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.MaterialTheme

/**
 * Differs from the details label styles only in reading titleMedium instead of titleLarge.
 */
object ArchiveLabelStyle {
    @Composable
    operator fun invoke(): LabelFieldAppearance =
        LabelFieldAppearance.default().copy(
            textStyle = MaterialTheme.typography.titleMedium,
        )
}
