/*
 * Composable function object for the score-editing screen, built as a full-size Material 3
 * Scaffold. The top bar and floating action button are made from the activity, and the FAB also
 * shares scoreState. The body is a SurveyButtonContent that uses the same text state, focus
 * requester and interaction source.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PatientSurveyEditScoreContent(
    private val activity: PatientSurveyEditScoreActivity,
    private val scoreState: androidx.compose.foundation.text.input.TextFieldState,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester,
    private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The insets join the bottom navigation bar with the IME. The padding handed to the body
        // therefore grows when the keyboard opens.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { PatientSurveyEditScoreTopBar(activity)() },
            floatingActionButton = { PatientSurveyEditScoreFab(activity, scoreState)() },
            contentWindowInsets = WindowInsets.navigationBars
                .only(WindowInsetsSides.Bottom)
                .union(WindowInsets.ime),
            content = { SurveyButtonContent(interactionSource, scoreState, focusRequester)(it) }
        )
    }

}
