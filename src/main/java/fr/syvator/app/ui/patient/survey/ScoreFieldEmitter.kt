package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * The edit-score list (SurveyButtonContent's LazyColumn content): one item, the score's text field
 * on [scoreState], which takes the focus of [focusRequester] when the screen opens and reports its
 * interactions to [interactionSource]. The field is padded 16 on each side and shows the
 * placeholder while empty.
 */
class PatientConsentEmitter(
    private val scoreState: TextFieldState,
    private val focusRequester: FocusRequester,
    private val interactionSource: MutableInteractionSource
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            val placeholder = stringResource(R.string.patient_survey_edit_score_activity_placeholder)
            BasicTextField(
                state = scoreState,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                textStyle = LocalTextStyle.current,
                interactionSource = interactionSource,
                decorator = TextFieldDecorator { innerTextField ->
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        if (scoreState.text.isEmpty()) {
                            Text(placeholder, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                        innerTextField()
                    }
                }
            )
            LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
        }
    }
}
