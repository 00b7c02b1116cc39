package app.fields

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.MaterialTheme

object DefaultLabelAppearanceSecondary {

  @Composable
  operator fun invoke(): LabelFieldAppearance {
    // Same field colors as the default label appearance, but uses titleLarge instead of titleSmall.
    return LabelFieldAppearance(
      FieldDefaults.fieldColors(),
      MaterialTheme.typography.titleLarge
    )
  }
}
