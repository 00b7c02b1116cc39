/*
 * Top app bar for the activity, with the shared title content and a navigation icon that
 * FenneTixHomeContent chooses from the current back stack entry.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.fennetix.FenneTixComposables
import androidx.compose.material3.TopAppBar

/**
 * The opt-in is required because TopAppBar is an experimental Material 3 API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun FenneTixScreen(
    activity: FenneTixActivity,
    navController: NavHostController,
    uiState: State<NavBackStackEntry?>,
) = TopAppBar(
    title = FenneTixComposables.titleContent,
    navigationIcon = {
        FenneTixHomeContent(
            activity = activity,
            navController = navController,
            uiState = uiState
        )
    },
)
