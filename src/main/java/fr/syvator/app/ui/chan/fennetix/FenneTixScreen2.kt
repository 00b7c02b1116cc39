/*
 * Lays out the screen as a full-size Material 3 scaffold whose top bar slot renders
 * FenneTixScreen, whose snackbar slot renders FenneTixPatientList, and whose body is
 * FenneTixContent.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import fr.syvator.app.ui.chan.fennetix.FenneTixScreen as FenneTixTopBar
import fr.syvator.app.ui.chan.fennetix.FenneTixPatientList as FenneTixSnackbarHost
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/**
 * screenState is passed only to the top bar, which can read the current back stack entry; the top
 * bar and the content share navController, so both act on the same graph.
 */
@Composable
internal fun FenneTixScreen2(
    activity: FenneTixActivity,
    navController: NavHostController,
    screenState: State<NavBackStackEntry?>,
) {
    // Only top insets reach the scaffold padding. Bottom insets are left for FenneTixContent to
    // hand to each destination.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { FenneTixTopBar(activity, navController, screenState) },
        snackbarHost = { FenneTixSnackbarHost(activity) },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Top),
    ) { padding ->
        FenneTixContent(navController, activity, padding)
    }
}
