/*
 * Wraps the picker content in a Material surface so it takes the theme's surface colour, passing
 * the modules state and the sheet through unchanged.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import patient.survey.PatientSurveyModulesState

class TypeBottomSheetScaffold(
    private val state: PatientSurveyModulesState,
    private val sheet: PatientSurveyTypeBottomSheet
) {
    @Composable
    operator fun invoke() {
        Surface {
            TypeBottomSheetContent(
                state = state,
                sheet = sheet
            )()
        }
    }
}
