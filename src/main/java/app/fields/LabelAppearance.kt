package app.fields

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * The form builder's plain label appearance ([FormBuilder2.Companion.DefaultLabelAppearance]), as
 * LabelFieldAdderWithAppearance hands it to its labels. Must be invoked inside composition.
 */
val LabelAppearance: @Composable () -> LabelFieldAppearance = { FormBuilder2.Companion.DefaultLabelAppearance() }
