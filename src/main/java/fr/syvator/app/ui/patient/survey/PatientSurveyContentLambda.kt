/*
 * Renders the survey screen body for the fragment. When the fragment's args type equals
 * "partner-urgence-med", only UrgenceMedScreen is shown. Any other type gets a centred, full-size
 * padded column with the survey type dropdown above the label content.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.LocalDimensions

internal class PatientSurveyContentLambda(private val fragment: PatientSurveyFragment) {
    @Composable
    operator fun invoke() {
        if (fragment.args.type == "partner-urgence-med") {
            fragment.UrgenceMedScreen()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(LocalDimensions.current.smallPadding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                fragment.SurveyTypeDropdown()
                // Only LabelContent is wrapped, so its text and icons default to the theme's
                // onSurface colour; the dropdown keeps the inherited content colour.
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
                    fragment.LabelContent()
                }
            }
        }
    }
}
