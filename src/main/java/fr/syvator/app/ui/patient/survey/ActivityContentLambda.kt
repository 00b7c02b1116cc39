/*
 * Draws the edit-score screen's top app bar. The title comes from ManualResources.topBarTitle, and
 * the navigation icon slot builds a new EditScoreTopBarIconLambda for the activity and invokes it
 * each time that slot composes.
 */
package fr.syvator.app.ui.patient.survey

import shared.ManualResources

class ActivityContentLambda(@JvmField val activity: PatientSurveyEditScoreActivity) : @androidx.compose.runtime.Composable () -> Unit {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @androidx.compose.runtime.Composable
    override fun invoke() {
            androidx.compose.material3.TopAppBar(
                ManualResources.topBarTitle,
                navigationIcon = { EditScoreTopBarIconLambda(activity)() },
            )
    }
}
