/*
 * Composable body that receives the scaffold padding and provides formData's form as LocalForm to
 * PatientSurveyFormContent.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm
import patient.survey.FormLoadState

class PatientSurveyFormBody(
    private val formData: FormLoadState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // While form is null nothing is drawn, and the padding goes unused.
        formData.form?.let {
            CompositionLocalProvider(
                LocalForm provides it,
                content = { PatientSurveyFormContent(paddingValues)() }
            )
        }
    }

}
