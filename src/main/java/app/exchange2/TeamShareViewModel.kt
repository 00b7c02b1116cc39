package app.exchange2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.module.ExchangeRepository

class TeamShareViewModel(
    savedStateHandle: SavedStateHandle,
    val exchangeRepository: ExchangeRepository,
) : ViewModel() {

    /**
     * Throws IllegalStateException if the "team" entry is absent or null, so the view model cannot
     * be built without it.
     */
    val team: String = savedStateHandle.get<String>("team") ?: error("Missing team slug")

    /**
     * Loads the team's exchange services into the store (the home's filter and the creation form
     * read them there): loadServices.
     */
    suspend fun refresh() = loadServices()
}
