/*
 * Composable supplier that builds the label field appearance through TextFieldUtils on each call.
 */
package app.snooze2

import androidx.compose.runtime.Composable
import app.braterel.TextFieldUtils
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

val LabelAppearanceProvider: @Composable () -> LabelFieldAppearance = {
    TextFieldUtils.buildLabelFieldAppearance()
}
