/*
 * Composable body of the score-editing screen. It is a full-size LazyColumn padded by the scaffold
 * insets, and its items come from a PatientConsentEmitter built over the score text state, focus
 * requester and interaction source.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.ui.patient.survey.PatientConsentEmitter

class SurveyButtonContent(
    private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    private val scoreState: androidx.compose.foundation.text.input.TextFieldState,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Bottom content padding is 16 dp * 2 + 56 dp = 88 dp below the last item, against 16 dp
        // above the first.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(
                top = 16.dp,
                bottom = 16.dp * 2 + 56.dp
            ),
            content = remember(scoreState) {
                // Rebuilt only when scoreState changes; new focusRequester or interactionSource
                // values alone keep the old emitter.
                PatientConsentEmitter(scoreState, focusRequester, interactionSource)
            }
        )
    }

}
