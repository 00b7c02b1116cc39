package app.store

import fr.syvator.app.store.TeamStoreKey

/**
 * Drops every entry of [teamSlug]; the per-key flows of those entries are set to null.
 */
fun <V : Any> Store<TeamStoreKey, V>.removeTeam(teamSlug: String) {
    removeAll2(readOnlyValuesFlow.value.keys.filterTo(HashSet()) { it.team == teamSlug })
}
