package app.repository

import app.networking.ServiceRegistry
import app.store.Store
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.search.SearchMessageRequest
import results.Outcome

/**
 * The team services by team slug (teamApiStore), and the message search the search screens run on them.
 */
class TeamApiRepository(val teamApiStore: Store<String, ServiceRegistry>) : BaseRepository() {

    /** The team's message search hits for [request]; a failure is an [Outcome.OutcomeError]. */
    suspend fun searchMessages(team: String, request: SearchMessageRequest): Outcome<List<Message>> =
        runInDispatcher { searchMessage(teamId = team, request = request) }
}
