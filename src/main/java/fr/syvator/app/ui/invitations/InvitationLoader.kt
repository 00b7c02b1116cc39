/*
 * Loads the team's invitation screen state by combining four team-scoped flows, building a
 * PrilaTorState from each snapshot and handing it to StateVisibilityCollector; load suspends for
 * as long as collection runs.
 */
package fr.syvator.app.ui.invitations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

private class InvitationLoader(private val viewModel: PrilaTorViewModel) {
    suspend fun load(scope: CoroutineScope) {
        combine(
            viewModel.sessionRepository.invitationProfilesFlow(viewModel.teamSlug),
            viewModel.sessionRepository.observeTeamSession(viewModel.teamSlug),
            viewModel.sessionRepository.prescriptionFlow(viewModel.teamSlug),
            viewModel.userDataSource.observe(viewModel.teamSlug)
        ) { profiles, config, prescription, user ->
            InvitationStateBuilder.build(profiles, config, prescription, user) }
            .collect(StateVisibilityCollector(viewModel)) }
}
