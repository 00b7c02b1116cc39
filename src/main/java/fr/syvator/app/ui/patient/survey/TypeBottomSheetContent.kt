/*
 * Lays out the survey-type picker as a title followed by one clickable row per module in the
 * state. The row whose key equals the type in the sheet's arguments is tinted as selected. Tapping
 * any row posts that key as a fragment result and then dismisses the sheet, so the opener receives
 * the choice through the fragment result API.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import fr.syvator.app.R
import strings.localizedString
import patient.survey.PatientSurveyModulesState
import io.github.brarotro.kotoseform.compose.fieldPadding

class TypeBottomSheetContent(
    private val state: PatientSurveyModulesState,
    private val sheet: PatientSurveyTypeBottomSheet
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fieldPadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = localizedString(R.string.patient_survey_type_bottom_sheet_title),
                style = MaterialTheme.typography.headlineSmall
            )
            // Modules are iterated as map entries, so keys are unique and at most one row can
            // match. If the argument matches no key, no row is highlighted.
            state.modules.forEach { entry ->
                val selected = entry.key == sheet.navArgs.type

                Surface(
                    onClick = {
                        sheet.setFragmentResult("surveyType", bundleOf("surveyType" to entry.key))
                        sheet.dismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    color = if (selected) {
                        // Selected rows get the primary colour at 10% alpha, a faint tint, while
                        // the others keep the plain surface colour.
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                    } else {
                        MaterialTheme.colorScheme.surface
                    }
                ) {
                    SurveyModuleRowLambda(
                        entry,
                        selected
                    )
                        .invoke()
                }
            }
        }
    }
}
