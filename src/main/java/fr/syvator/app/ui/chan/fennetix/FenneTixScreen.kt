package fr.syvator.app.ui.chan.fennetix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.fennetix.FenneTixComposables
import androidx.compose.material3.AppBarKt

/**
 * Top bar whose navigation icon switches between close and back, following the back stack entry
 * held in uiState.
 */
@Composable
fun FenneTixScreen(
    activity: FenneTixActivity,
    navController: NavHostController,
    uiState: MutableState<NavBackStackEntry?>,
) = AppBarKt.d(
    title = FenneTixComposables.titleContent,
    navigationIcon = {
        FenneTixHomeContent(
            activity = activity,
            navController = navController,
            uiState = uiState
        )
    },
)
