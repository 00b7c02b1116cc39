package fr.syvator.app.ui.search

import androidx.navigation.NavHostController
import filter.FilterViewModel
import kotlinx.coroutines.CoroutineScope

class UserSearchRequest2(private val navigator: NavHostController, private val teamId: String) : suspend (CoroutineScope, FilterViewModel.Event) -> Unit {

  override suspend fun invoke(scope: CoroutineScope, event: FilterViewModel.Event) {
    when (event) {
      FilterViewModel.Event.OpenUserSearch -> {
        // Opens user search for the constructor's team with an empty exclude list; the scope
        // argument plays no part.
        navigator.navigate("user-search?team=$teamId&exclude=")
      }
    }
  }
}
