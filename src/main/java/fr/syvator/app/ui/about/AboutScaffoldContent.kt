/*
 * Draws the top app bar with the company name as its title. Its navigation icon is delegated to
 * AboutTopBarContent, which gets the back stack state so the icon follows the current route.
 */
package fr.syvator.app.ui.about

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import fr.syvator.app.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AboutScaffoldContent(
    activity: AboutActivity,
    navController: NavHostController,
    currentEntryState: State<NavBackStackEntry?>,
) {
    // TopAppBar is experimental in Material3, hence the opt-in on this function.
    TopAppBar(
        title = {
            Text(text = stringResource(id = R.string.company_name))
        },
        navigationIcon = {
            AboutTopBarContent(
                activity = activity,
                navController = navController,
                currentEntryState = currentEntryState,
            )
        }
    )
}
