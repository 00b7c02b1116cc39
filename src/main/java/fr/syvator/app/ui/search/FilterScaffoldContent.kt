package fr.syvator.app.ui.search

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.search.FilterNavGraph

/**
 * The filter screen's frame (FilterActivity): the filter graph (the form on "filter", the user and
 * profession searches its fields open) inside a scaffold whose top bar is the route's
 * ([FilterRouteContent]: the title, or a search field on the searches) and whose bottom bar, the
 * clear and apply buttons, shows only on the form's route ([BrowseFilterRouteGate]).
 */
@Composable
fun FilterScaffoldContent(currentRoute: String?, activity: FilterActivity, navController: NavHostController) {
    Scaffold(
        topBar = { FilterRouteContent(currentRoute, activity, navController) },
        bottomBar = { BrowseFilterRouteGate(currentRoute, activity) },
    ) { padding ->
        NavHost(navController, startDestination = "filter", builder = FilterNavGraph(navController, padding, activity))
    }
}
