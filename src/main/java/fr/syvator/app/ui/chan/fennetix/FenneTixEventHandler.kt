/*
 * Carries out one navigation event from the view model: it returns a chat route as the activity
 * result, navigates to the patient search, launches the user search contract, or raises the busy
 * flag that AvatarPickerEffect watches.
 */
package fr.syvator.app.ui.chan.fennetix

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import app.ui.search.SearchUserContractInput

internal class FenneTixEventHandler(
    private val event: FenneTixViewModel.NavigationEvent,
    private val activity: FenneTixActivity,
    private val navController: NavHostController
) {
    suspend fun handle(scope: CoroutineScope) {
        when (event) {
            is FenneTixViewModel.NavigationEvent.NavigateToChat -> {
                // The route goes back to the caller under the new_chat_route extra with RESULT_OK,
                // and the activity closes.
                val result = Intent().apply {
                    putExtra("new_chat_route", event.route)
                }
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }

            FenneTixViewModel.NavigationEvent.NavigateToPatient -> {
                // The team is passed as a query parameter, so team A gives the route
                // patient?team=A.
                val destination = "patient?team=" + activity.args.team
                navController.navigate(destination)
            }

            is FenneTixViewModel.NavigationEvent.OpenSearchUser -> {
                // The role is stored on the view model before the launch, because the search input
                // itself carries only the team and an empty exclusion list.
                activity.viewModel.searchRole = event.role
                val input = SearchUserContractInput(
                    team = activity.args.team,
                    excluded = emptyList()
                )
                activity.resultLauncher.launch(input)
            }

            FenneTixViewModel.NavigationEvent.ShowPictureModal -> {
                // This only sets the flag; AvatarPickerEffect opens the picker and resets it.
                activity.isBusy.value = true
            }
        }
    }
}
