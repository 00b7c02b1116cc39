/*
 * Maps each auth outcome from a state flow to the session's invitation profiles and forwards it,
 * using a wrapping collector instead of flow operators. Collecting this flow collects the
 * StateFlow upstream, so it does not complete on its own.
 */
package app.datasource2

import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.TeamAuthResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import results.Outcome

class InvitationProfilesFlow(
    private val upstream: StateFlow<Outcome<TeamAuthResponse?>?>
) : Flow<List<Session.InvitationProfile>?> {
    override suspend fun collect(collector: FlowCollector<List<Session.InvitationProfile>?>) {
        upstream.collect(InvitationProfilesMapper(collector))
    }

    class InvitationProfilesMapper(private val downstream: FlowCollector<List<Session.InvitationProfile>?>
        ) : FlowCollector<Outcome<TeamAuthResponse?>?> {
        override suspend fun emit(value: Outcome<TeamAuthResponse?>?) {
            // null without a session, an empty list when the session has no profiles
            val invitationProfiles = value?.dataOrNull?.session?.let { it.invitationProfiles ?: emptyList() }

            // Every upstream value is forwarded, so a missing outcome or missing data also reaches
            // collectors as null.
            downstream.emit(invitationProfiles)
        }
    }
}
