/*
 * Lays out the About screen as a full-size Scaffold. The top bar and the navigation host share one
 * nav controller, so the bar's back action and page changes work on the same back stack. The
 * padding that Scaffold computes for the bar and the system insets is passed to the host, which
 * hands it to each page.
 */
package fr.syvator.app.ui.about

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Composable
internal fun AboutScaffoldLayout(
    activity: AboutActivity,
    navController: NavHostController,
    currentEntryState: State<NavBackStackEntry?>,
    eventDispatcher: UriHandler,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
             AboutScaffoldContent(
                 activity = activity,
                 navController = navController,
                 currentEntryState = currentEntryState,
             )
        },
        content = { padding: PaddingValues ->
            AboutNavHostContent(
                navController = navController,
                activity = activity,
                eventDispatcher = eventDispatcher,
                paddingValues = padding,
            )
        },
    )
}
