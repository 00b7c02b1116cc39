/*
 * Composable that draws the LocalForm through FormScreen. The form fills the screen, is centred
 * horizontally and uses the scaffold padding as its content padding.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

class PatientSurveyFormContent(
    private val paddingValues: PaddingValues
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // imePadding keeps the form clear of the on-screen keyboard.
        FormScreen(
            modifier = Modifier.fillMaxSize().imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
            contentPadding = paddingValues
        )
    }
}
