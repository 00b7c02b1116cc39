/*
 * Column content that draws the fragment's SurveyTypeDropdown with 8 dp bottom padding. The
 * ColumnScope argument is unused.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PatientSurveyListContent(
    private val fragment: PatientSurveyFragment
) : @Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: androidx.compose.foundation.layout.ColumnScope) {
        // SurveyTypeDropdown is reached through the fragment as receiver.
        with(fragment) {
            SurveyTypeDropdown(modifier = Modifier.padding(bottom = 8.dp))
        }
    }

}
