/*
 * Composable content for an AnimatedVisibility block. It lists survey score lines in a full-width
 * column with 8 dp padding and 2 dp between lines. For three scores, only the second and third are
 * drawn. A single score is drawn as it is, and an empty list draws nothing. Bold scores use
 * titleMedium with bold weight, and the rest use bodyMedium with normal weight.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey

class PatientSurveyScoresContent(
    private val scores: List<PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos.SurveyScore>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // With several scores, the first one is left out
            (if (scores.size > 1) scores.subList(1, scores.size) else scores).forEach { score ->
                Text(
                    score.content,
                    fontWeight = if (score.bold == true) FontWeight.Bold else FontWeight.Normal,
                    style = when {
                        // bold is nullable, so comparing with == true treats null the same as
                        // false.
                        score.bold == true -> MaterialTheme.typography.titleMedium
                        else -> MaterialTheme.typography.bodyMedium
                    }
                )
            }
        }
    }

}
