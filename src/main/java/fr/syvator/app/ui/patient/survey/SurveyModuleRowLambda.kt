/*
 * Draws one row for a survey module map entry. The module option name, when present, fills the
 * spare width, and a check icon follows at the end when showIcon is true. Only the entry's value
 * is read; its key is unused.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions
import theme.LocalDimensions

internal class SurveyModuleRowLambda(
    private val moduleEntry: Map.Entry<String, SurveyModuleDefinitions>,
    private val showIcon: Boolean
) {
    @Composable
    operator fun invoke() {
        // The row is at least 48dp tall, the usual Material minimum touch-target height, and
        // centres its children vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(LocalDimensions.current.smallPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A null name skips the Text entirely. Weight 1f gives the Text all width left after
            // the icon, which pushes the icon to the row's end.
            moduleEntry.value.moduleOptions.name?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f)
                )
            }

            // With a null content description, accessibility services treat the check icon as
            // decorative.
            if (showIcon) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        }
    }
}
