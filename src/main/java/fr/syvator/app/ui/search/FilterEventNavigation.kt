package fr.syvator.app.ui.search

import android.net.Uri
import androidx.navigation.NavController
import app.prescription.filter.ExchangeFilterState
import app.prescription.filter.UserHomeFiltersViewModel.UserHomeFilterEvent

/**
 * An exchange filter's selector asked for its user list (FilterActivity, Exchanges): opens the
 * filter graph's "user-search" route for the filters' team (empty without one), leaving no user
 * out; the route declares both arguments without defaults, so both are passed.
 */
fun ExchangeFilterState.FormCallback.navigate(navController: NavController, team: String?) {
    when (this) {
        ExchangeFilterState.FormCallback.Success ->
            navController.navigate("user-search?team=${Uri.encode(team.orEmpty())}&exclude=")
    }
}

/**
 * The user list's filter asked for the profession search (FilterActivity, Users): opens the
 * "profession-search" route with the selected slugs, each URI-encoded and joined by commas.
 */
fun UserHomeFilterEvent.navigate(navController: NavController) {
    when (this) {
        is UserHomeFilterEvent.NavigateToProfessionSearch -> {
            val selected = selected.joinToString(",") { Uri.encode(it) }
            navController.navigate("profession-search?selected=$selected")
        }
    }
}
