package app.fields

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.TypographyKt

object DefaultLabelAppearanceSecondary {

  @Composable
  operator fun invoke(): LabelFieldAppearance {
    // Same field colors as the default label appearance, but uses g instead of i.
    return LabelFieldAppearance(
      FieldDefaults.fieldColors(),
      TypographyKt.LocalTypography.current.g
    )
  }
}
