package app.repository.module

import api.PelbeVanApi
import app.networking.ServiceRegistry
import app.repository.JsonMapper
import app.store.Store
import app.store2.TeamSummaryStore
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import results.Outcome

class PelbeVanRepository(
    internal val dataSource: TeamSummaryStore,
    internal val teamApiStore: Store<String, ServiceRegistry>,
    userSlugStore: Store<String, String>

) : JsonMapper() {

    // Keys whose summary is currently being loaded
    internal val inFlight = Store<TeamStoreKey, Boolean>()

    /**
     * Throws IllegalArgumentException when the team has no registry entry or its patient service
     * value is null.
     */
    internal fun teamApiFor(team: String): PelbeVanApi {
        val service = teamApiStore.get(team)
        return requireNotNull(service?.patientService?.value)
    }

    /**
     * Returns early when a summary is already cached or a load for the same key is running.
     */
    suspend fun loadSummary(key: TeamStoreKey) {
        if (dataSource.store.get(key) != null) return
        if (inFlight.get(key) == true) return

        inFlight.put(key, true)
        try {
            runInDispatcher(this) {
                val summary = teamApiFor(key.team).getSummary(key.channel)
                dataSource.putSummary(key, summary)
                summary
            }
        } finally {
            inFlight.put(key, false)
        }
    }

    /**
     * Confirms the chan's action [actionSlug] (PostConfirmationAction); the summary the server answers
     * with replaces the cached one (loadSummary would keep serving the cached one); a failure leaves
     * the cache as it was and comes back as an Outcome.OutcomeError.
     */
    suspend fun postActionConfirmation(team: String, chan: String, actionSlug: String): Outcome<PelbeVanSummary> =
        runInDispatcher(this) {
            val summary = teamApiFor(team).confirmAction(chan, actionSlug)
            dataSource.putSummary(TeamStoreKey(team, chan), summary)
            summary
        }
}
