package fr.syvator.app.ui.patient.survey

import patient.survey.HintTextFields
import shared.ManualResources

class ScoreTextItemContent(@JvmField val textFieldState: androidx.compose.foundation.text.input.TextFieldState) : androidx.compose.foundation.text.input.TextFieldDecorator {
    override fun a(innerTextField: androidx.compose.runtime.internal.ComposableLambdaImpl, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.K(-1738621910)
        val horizontalPadding = 16f
        // The hint field gets 16 of padding on the left and right and none on top or bottom.
        val padding = androidx.compose.foundation.layout.PaddingKt.b(horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
        HintTextFields.hintTextField(
            textFieldState.c().m.toString(),
            innerTextField,
            ManualResources.editScorePlaceholder,
            padding,
            composer,
            28080
        )
        composer.C()
    }
}
