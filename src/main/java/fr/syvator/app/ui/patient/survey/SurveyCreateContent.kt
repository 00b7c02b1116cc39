/*
 * Draws the given vector icon with a null content description, so accessibility services treat it
 * as decorative.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class SurveyCreateContent(
    private val icon: ImageVector
) {
    @Composable
    operator fun invoke() {
        Icon(
            icon,
            contentDescription = null,
        )
    }
}
