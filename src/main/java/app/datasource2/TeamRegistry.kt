package app.datasource2

import app.store.Store
import fr.syvator.app.domain.entities.AccountTeamImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in account's teams, keyed by team slug.
 */
class TeamRegistry {

    val teams = Store<String, AccountTeamImpl>()

    /** Every team, emitted again on each change. */
    val entries: Flow<List<AccountTeamImpl>> get() = teams.valuesListFlow

    fun teamSlugs(): List<String> = teams.readOnlyValuesFlow.value.keys.toList()

    fun getTeam(teamSlug: String): AccountTeamImpl? = teams[teamSlug]

    fun observeTeam(teamSlug: String): StateFlow<AccountTeamImpl?> = teams.getStateFlow(teamSlug)
}
