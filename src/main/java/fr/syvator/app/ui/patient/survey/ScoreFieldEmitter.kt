package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.focus.FocusRequester

/**
 * The edit-score list (SurveyButtonContent's LazyColumn content): one item,
 * [SurveyScoreItemLambda], the score's text field on [scoreState], which takes the focus of
 * [focusRequester] when the screen resumes and reports its interactions to [interactionSource].
 */
class PatientConsentEmitter(
    private val scoreState: TextFieldState,
    private val focusRequester: FocusRequester,
    private val interactionSource: MutableInteractionSource
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { SurveyScoreItemLambda(interactionSource, scoreState, focusRequester)(this) }
    }
}
