/*
 * Shows the form library's FormScreen, passing only the given padding as its content padding.
 */
package patient.survey

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun SurveyFormScreenContent(padding: PaddingValues) {
    FormScreen(
        contentPadding = padding,
    )
}
