/*
 * Fills a button slot with one filled plus icon for the survey form.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The add button's content: a plus. */
@Composable
fun SurveyFormButtonContent() {
    // Screen readers announce the localized add string, since the icon shows no text.
    Icon(imageVector = Icons.Filled.Add, contentDescription = stringResource(R.string.add))
}
