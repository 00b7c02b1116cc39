/*
 * Decorates the score text field. It hands the current text, the inner field,
 * ManualResources.editScorePlaceholder and 16 dp of start and end padding to
 * HintTextFields.hintTextField.
 */
package fr.syvator.app.ui.patient.survey

import patient.survey.HintTextFields
import shared.ManualResources
import androidx.compose.ui.unit.dp

class ScoreTextItemContent(@JvmField val textFieldState: androidx.compose.foundation.text.input.TextFieldState) : androidx.compose.foundation.text.input.TextFieldDecorator {
    @androidx.compose.runtime.Composable
    override fun Decoration(innerTextField: @androidx.compose.runtime.Composable () -> Unit) {
        val horizontalPadding = 16.dp
        val padding = androidx.compose.foundation.layout.PaddingValues(start = horizontalPadding, end = horizontalPadding)
        HintTextFields.hintTextField(
            textFieldState.text.toString(),
            innerTextField,
            ManualResources.editScorePlaceholder,
            padding,
        )
    }
}
