package fr.syvator.app.ui.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * The register flow's bar, as RegisterScaffoldContent calls it: [RegisterScaffold]
 * (its back button goes up one step, or closes the flow from [startDestination], the owner's route,
 * or from an invitation's graph), following [currentEntry] through the entry holder it reads.
 */
@Composable
internal fun RegisterTopBar(
    navController: NavHostController,
    currentEntry: State<NavBackStackEntry?>,
    activity: RegisterActivity,
    startDestination: Any,
) {
    val stateHolder = remember { mutableStateOf(currentEntry.value) }
    stateHolder.value = currentEntry.value
    RegisterScaffold(navController, activity, stateHolder, startDestination)
}
