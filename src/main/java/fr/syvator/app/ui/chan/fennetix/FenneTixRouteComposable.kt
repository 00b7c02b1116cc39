/*
 * Builds the patient search screen for one back stack entry. It creates a SearchListViewModel for
 * the entry's team, wires snackbar traffic both ways between that view model and the activity's
 * controller, renders the search scaffold with patient rows, and runs the save action on system
 * back.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.PaddingValues
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import searchscaffold.SearchListScaffoldV2
import uikit.CollectFlowEffect
import app.fennetix.FenneTixSaveAction

@Composable
internal fun FenneTixRouteComposable(
    activity: FenneTixActivity,
    formScreenState: PaddingValues,
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // The arguments are remembered per entry, so a new entry gives fresh arguments.
    val searchArguments = remember(entry) { derivedStateOf { entry.arguments } }
    // The team argument must be present, because a missing value throws at the !! operator.
    val viewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory> { factory ->
        factory.create(searchArguments.value?.getString("team")!!, null, null, SearchListIdentifier.PatientsVauban)
    }
    // Messages from the view model are shown through the activity's snackbar controller.
    CollectFlowEffect(flow = viewModel.snackbarMessages) {
        FenneTixSearchQueryHandler(activity).handle(it)
    }
    // Actions taken on shown snackbars go back to this view model.
    CollectFlowEffect(flow = activity.snackbarController.actions) {
        FenneTixActionHandler(viewModel).handle(it)
    }
    SearchListScaffoldV2(
        vm = viewModel,
        modifier = Modifier,
        searchFilterSection = formScreenState,
        onItemClick = { _, item ->
            FenneTixSearchItemContent(activity, navController, item)
        }
    )
    // System back runs the save action instead of the default pop.
    BackHandler {
        FenneTixSaveAction(navController, activity).invoke()
    }
}
