package fr.syvator.app.ui.account.information

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.compose.FieldDefaults

/**
 * [LabelFieldAppearance] provider for a form label
 */
val SecondaryLabelAppearance: @Composable () -> LabelFieldAppearance = { FieldDefaults.labelFieldAppearance() }
