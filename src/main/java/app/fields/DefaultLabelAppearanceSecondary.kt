package app.fields

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import z0.sk_2

object DefaultLabelAppearanceSecondary {

  @Composable
  operator fun invoke(): LabelFieldAppearance {
    // Same field colors as the default label appearance, but uses g instead of i.
    return LabelFieldAppearance(
      FieldDefaults.fieldColors(),
      sk_2.a_5.current.g
    )
  }
}
