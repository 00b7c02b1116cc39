/*
 * Draws a back-arrow button that finishes the given activity.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun EditScoreTopBarContent(activity: PatientSurveyEditScoreActivity) {
    // Remembered per activity, so the click callback keeps one reference across recompositions.
    val finish = remember(activity) { activity::finish }

    IconButton(
        onClick = finish
    ) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
