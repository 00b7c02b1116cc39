package app.datasource2

import app.action.ObservationFormGroupAction
import app.store.Store
import fr.syvator.app.domain.entities.patient.ObservationSession
import kotlinx.coroutines.flow.StateFlow

/** The observation session each team has open, keyed by team slug. */
class ObservationStore {
    private val sessions = Store<String, ObservationSession>()

    fun observeSession(teamSlug: String): StateFlow<ObservationSession?> = sessions.getStateFlow(teamSlug)

    /** A null session closes the team's session. */
    fun setSession(teamSlug: String, session: ObservationSession?) {
        if (session == null) sessions.remove(teamSlug) else sessions[teamSlug] = session
    }

    /** A team with no open session ignores the action. */
    fun dispatch(teamSlug: String, action: ObservationFormGroupAction) {
        sessions.update(teamSlug) { session ->
            when (action) {
                is ObservationFormGroupAction.NewMessage -> session?.copy(messages = session.messages + action.message)
            }
        }
    }

    fun clear() {
        sessions.clearAll()
    }
}
