/*
 * Shows a screen for editing a score. The activity seeds a remembered text field with the "score"
 * intent extra, or with empty text when the extra is missing. It passes that field, a remembered
 * focus requester and an interaction source to PatientSurveyEditScoreContent, and invokes the
 * returned composable inside the light theme.
 */
package fr.syvator.app.ui.patient.survey

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import app.form.pager.AppTheme

class PatientSurveyEditScoreActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw into the status bar / navigation bar area.
        enableEdgeToEdge()
        setContent {
            val interactionSource = remember { MutableInteractionSource() }
            val score = intent.getStringExtra("score")?: ""
            // rememberTextFieldState is saveable, so the extra only sets the first value, and
            // later edits survive recomposition and activity recreation.
            val scoreState =  rememberTextFieldState(score)
            val focusRequester = remember { FocusRequester() }
            AppTheme(darkTheme = false) {
                PatientSurveyEditScoreContent(this, scoreState, focusRequester, interactionSource)()
            }
        }
    }
}
