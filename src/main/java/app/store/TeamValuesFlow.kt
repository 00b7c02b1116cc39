package app.store

import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The values of [store] that belong to [team], re-emitted on every change of the store (an empty
 * list too, so collectors see removals).
 */
fun <T : Any> observeTeamValues(store: Store<TeamStoreKey, T>, team: String): Flow<List<T>> = flow {
    store.readOnlyValuesFlow.collect(TeamFilteredFlow(this, team))
}
