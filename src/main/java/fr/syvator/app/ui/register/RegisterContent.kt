/*
 * Draws the top bar's navigation icon: it either closes the register activity or moves one step up
 * in the navigation graph, depending on the current back stack entry.
 */
package fr.syvator.app.ui.register

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.forms2.AppComposables
import app.forms2.LoadInvitation

@Composable
fun RegisterContent(
    navigation: NavHostController,
    activity: RegisterActivity,
    stateHolder: MutableState<NavBackStackEntry?>,
    owner: Any
) {
    // The current entry is the remember key, so the finish check runs again only when navigation
    // moves to another entry.
    val finishAction = stateHolder.value
    // The activity is closed instead of navigating back when the current screen is the owner's route
    // or the graph starts at the invitation loader.
    val shouldFinish = remember(finishAction) {
        val destination = stateHolder.value?.destination
        // hierarchy yields the destination and each graph enclosing it, so a match on any
        // enclosing graph also counts; with no entry the result is false.
        destination?.hierarchy?.any { it.hasRoute(owner::class) } == true ||
            destination?.parent?.findStartDestination()?.hasRoute(LoadInvitation::class) == true
    }
    // Each branch pairs its own click action with its own icon, so the icon tells which action the
    // button will take.
    if (shouldFinish) {
        IconButton(onClick = activity::finishInvitationCode,
            content = AppComposables.secondIconLambda
        )
    } else {
        IconButton(onClick = { navigation.navigateUp() },
            content = AppComposables.iconLambda
        )
    }
}
