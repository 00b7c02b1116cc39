/*
 * Builds five flows for one team: contact-service availability, the current user, chans, team
 * members and contacts. It combines them, and on every combined emission it repopulates the view
 * model's sidebar sections and then refreshes its state. invoke suspends for as long as the
 * combined flow keeps emitting, so cancelling the calling coroutine is what stops the updates. The
 * nested UserContactFlow turns the team session config into a Boolean by checking its services for
 * the user-contact entry.
 */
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.take
import fr.syvator.app.domain.entities.Contact
import fr.syvator.app.domain.entities.defaultGlobalPreference
import app.repository.getTeamMembersFlow
import app.team.userFlowForTeam

/**
 * Rebuilds the side bar sections whenever the data of the current team changes.
 */
internal class CurrentTeamChangedSuspend(private val viewModel: SideBarViewModel, private val teamSlug: String) {
    suspend fun invoke() {
        val userContactFlow =
            UserContactFlow(viewModel.sessionRepository.observeTeamSession(teamSlug))
        // distinctUntilChanged drops repeated equal users, so the contacts flow and the combined
        // flow don't re-emit for an unchanged user.
        val userFlow = userFlowForTeam(teamSlug, viewModel.medAppRepository.sessionDataSource, viewModel.medAppRepository.userDataSource).distinctUntilChanged()
        // take(1) lets only the first chans value for the team through. SideBarChansFlow then
        // produces the emitted chan list from that value.
        val chansFlow = (
            TeamChansFlow(viewModel.chanRepository.dataSource.chans.readOnlyValuesFlow, teamSlug).take(1)
        ).transformLatest(SideBarChansFlow(teamSlug, viewModel.chanRepository))
        val usersFlow = viewModel.userRepository.getTeamMembersFlow(teamSlug)
        // Each session config restarts the contacts lookup through transformLatest, which cancels
        // any earlier run. Every contact is then paired with the latest user's global preferences,
        // falling back to defaultGlobalPreference when the user or its preferences are null.
        val contactsFlow = viewModel.sessionRepository.observeTeamSession(teamSlug)
            .transformLatest<Config?, List<*>> { SidebarContactsFlowCoroutine(teamSlug, viewModel.contactRepository).run { invoke(it) } }
            .combine(userFlow) { contacts, user ->
                contacts.map { AggregatedContact(it as Contact, user?.preferences?.global ?: defaultGlobalPreference()) }
            }
        // combine emits nothing until each of the five flows has emitted once, then re-emits on
        // any change. The indexes below must follow the argument order above.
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

        // The payload is destructured by position, so the order of its constructor fields decides
        // which value lands in which name.
        combinedStateFlow.collect { (isUserContactServiceAvailable, user, listOfChan, listOfUser, listOfContact) ->
            viewModel.populateSections(
                teamSlug,
                isUserContactServiceAvailable,
                user,
                listOfChan,
                listOfUser,
                listOfContact
            )
            // refreshState runs after populateSections, so it sees the new sections. Here it gets
            // null, while TeamChangedSuspend passes whether an account exists.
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
         * Each collect subscribes to the session flow anew and forwards every config through the
         * mapping collector.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            sessionFlow.collect(UserContactMapCollector(collector))

        /**
         * Maps each configuration to the availability of the user contact service.
         */
        private class UserContactMapCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Config?> {
            override suspend fun emit(value: Config?) {
                // A null config or null services gives false. The result is true only when
                // services contains "user-contact".
                collector.emit(value?.services?.contains("user-contact") ?: false)
            }
        }
    }
}
