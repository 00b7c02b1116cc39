package fr.syvator.app.ui.team.location

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.exchange2.FormContainer

/**
 * The "form" route of the location modal (LocationNavBuilder): the location form of [activity]'s
 * view model, below the top bar.
 */
@Composable
fun ComposableRouteContent(activity: LocationActivity, paddingValues: PaddingValues) {
    FormContainer(activity.viewModel.form, paddingValues)
}
