package pelbevan.ui

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/** The chemo information's headings: the label appearance in the theme's label colour. */
object LabelAppearance {
    val instance: @Composable () -> LabelFieldAppearance get() = labelAppearance
}
