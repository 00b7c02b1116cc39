/*
 * Handles filter form events as a suspending function value. On Success it navigates to the
 * user-search route with this team id and an empty exclude parameter.
 */
package fr.syvator.app.ui.search

import androidx.navigation.NavHostController
import app.prescription.filter.ExchangeFilterState
import kotlinx.coroutines.CoroutineScope

class UserSearchRequest2(private val navigator: NavHostController, private val teamId: String) : suspend (CoroutineScope, ExchangeFilterState.FormCallback) -> Unit {

  override suspend fun invoke(scope: CoroutineScope, event: ExchangeFilterState.FormCallback) {
    when (event) {
      ExchangeFilterState.FormCallback.Success -> {
        navigator.navigate("user-search?team=$teamId&exclude=")
      }
    }
  }
}
