package app.sidebar

import app.datasource2.TeamChansFlow
import app.repository.SideBarChansFlow
import app.repository.SidebarContactsFlowCoroutine
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Rebuilds the side bar sections whenever the data of the current team changes.
 */
private class CurrentTeamChangedSuspend(private val viewModel: SideBarViewModel, private val teamSlug: String) {
    /**
     * Suspends while the combined flows keep emitting, until the caller cancels or every source
     * completes.
     */
    suspend fun invoke() {
        val userContactFlow =
            UserContactFlow(viewModel.sessionRepository.observeTeamSession(teamSlug))
        val userFlow = f0.g_2.n(viewModel.mainRepository.userFlow)
        val chansFlow = f0.g_2.M(
            io.y_2(TeamChansFlow(viewModel.chanRepository.dataSource.chans.stateFlow, teamSlug), 1),
            SideBarChansFlow(teamSlug, viewModel.chanRepository, null)
        )
        val usersFlow = viewModel.userRepository.getTeamMembersFlow(teamSlug)
        val contactsFlow = f0.g_2.M(
            viewModel.contactRepository.dataSource.observeContacts(teamSlug),
            SidebarContactsFlowCoroutine(teamSlug, viewModel.contactRepository, null)
        )
        // Emits only after all five flows have emitted once, then on any change with the latest of
        // each. The indexes below follow this argument order, so reordering the flows breaks the
        // casts.
        val combinedStateFlow = combine(
            userContactFlow,
            userFlow,
            chansFlow,
            usersFlow,
            contactsFlow
        ) { values ->
            ChatDataSourcePayload(
                values[0] as Boolean,
                values[1] as User?,
                values[2] as List<FullChan>,
                values[3] as List<FullUser>,
                values[4] as List<AggregatedContact>
            )
        }

        // Each payload rebuilds every section from scratch for this team.
        combinedStateFlow.collect { (isUserContactServiceAvailable, user, listOfChan, listOfUser, listOfContact) ->
            viewModel.populateSections(
                teamSlug,
                isUserContactServiceAvailable,
                user,
                listOfChan,
                listOfUser,
                listOfContact
            )
            // Runs after populateSections so the refresh sees the new sections; TeamChangedSuspend
            // passes account presence here instead of null.
            viewModel.refreshState(null)
        }
    }

    /**
     * Emits whether the team configuration enables the user contact service.
     */
    private class UserContactFlow(
        private val sessionFlow: Flow<Config?>
    ) : Flow<Boolean> {
        /**
         * Every collection starts its own collection of sessionFlow; nothing is cached between
         * collectors.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            sessionFlow.collect(UserContactMapCollector(collector))

        /**
         * Maps each configuration to the availability of the user contact service.
         */
        private class UserContactMapCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Config?> {
            override suspend fun emit(value: Config?) {
                // A null config, null services or a list without "user-contact" all yield false.
                collector.emit(value?.services?.contains("user-contact") ?: false)
            }
        }
    }
}
