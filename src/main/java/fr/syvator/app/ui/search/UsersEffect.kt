/*
 * Turns a profession search request into navigation to the profession-search route.
 */
package fr.syvator.app.ui.search

import android.net.Uri
import androidx.navigation.NavHostController
import app.prescription.filter.UserHomeFiltersViewModel.UserHomeFilterEvent
import app.prescription.filter.UserHomeFiltersViewModel.UserHomeFilterEvent.NavigateToProfessionSearch

private suspend fun UsersEffect(navController: NavHostController, selectionState: UserHomeFilterEvent) {
    when (selectionState) {
        is NavigateToProfessionSearch -> {
            // Each slug is URI-encoded before joining, so a comma inside a slug becomes %2C and
            // cannot split the list. For example, ["a b", "c"] gives
            // "profession-search?selected=a%20b,c".
            val encodedSelected = selectionState.selectedSlugs.map { Uri.encode(it) }
            val route = "profession-search?selected=${encodedSelected.joinToString(",")}"
            navController.navigate(route)
        }
    }
}
