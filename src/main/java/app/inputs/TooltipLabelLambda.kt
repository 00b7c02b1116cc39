package app.inputs

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * The look of the "available-before-tooltip" label under the conference's available-before input
 * (its text is set as the input changes).
 */
val TooltipLabelLambda: @Composable () -> LabelFieldAppearance = { FieldDefaults.labelFieldAppearance() }
