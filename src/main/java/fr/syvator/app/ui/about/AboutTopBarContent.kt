/*
 * Chooses the top bar's navigation icon from the current route. On "home" a close icon finishes
 * the activity. Any other route shows a back arrow that pops the nav back stack. This includes a
 * null route before the graph has an entry.
 */
package fr.syvator.app.ui.about

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Composable
internal fun AboutTopBarContent(
    activity: AboutActivity,
    navController: NavHostController,
    currentEntryState: State<NavBackStackEntry?>,
) {
    // Reading the State value here makes this composable recompose whenever the back stack entry
    // changes.
    val route = currentEntryState.value?.destination?.route

    val isAboutHomePage = route == "home"

    if (isAboutHomePage) {
        // Keyed on the activity, so the same callback instance survives recompositions.
        val onClickBack: () -> Unit = remember(activity) {
            activity::finish
        }

        IconButton(onClick = onClickBack) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    } else {
        val onClickBack: () -> Unit = remember(navController) {
            {
                // Returns to the previous destination; the boolean result telling whether anything
                // was popped is not used.
                navController.popBackStack()
            }
        }

        IconButton(onClick = onClickBack) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
