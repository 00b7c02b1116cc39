/*
 * Runs one member search for a channel's details screen and turns its result into a live member
 * list. It sets the loading flag, sends the current search request through the repository's
 * dispatcher, and on failure clears the flag and stores the error message. On success it appends
 * the page's results to the view model's shared member list and collects the slugs those members
 * point to through their froms. It then combines three repository flows into one aggregated flow,
 * which a coroutine launched in the view model scope consumes in place of the previous one.
 */
package app.ui.chat

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.chan.ChanMemberSearchItem
import fr.syvator.app.repository.ChanMembersSearchCall
import fr.syvator.app.repository.runInDispatcher
import results.Outcome
import fr.syvator.app.ui.chat.details.AggregateMembersCoroutine
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel
import fr.syvator.app.ui.chat.details.OnResponseCoroutine
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChanMemberSearchCoroutine(private val viewModel: ChatDetailsViewModel) {
    suspend fun run() {
        // Only the error branch below clears this flag.
        viewModel.membersState.update { it.copy(membersLoading = true) }
        val request = viewModel.searchRequest.value
        val searchResult = viewModel.chanRepository.runInDispatcher(
            ChanMembersSearchCall(
                viewModel.chanRepository,
                viewModel.teamStoreKey,
                request
            )
        )
        when (searchResult) {
            is Outcome.Error -> viewModel.membersState.update { it.copy(membersLoading = false, error = searchResult.error.message) }
            is Outcome.Success -> {
                val response = searchResult.result
                // The earlier consumer is cancelled first, so its combined flow stops feeding the
                // member state before a new one is launched.
                viewModel.membersJob?.cancel()
                viewModel.pagesCount.set(response.nbPages)
                val members = viewModel.members
                // Results are appended, not replaced, so the list grows across pages.
                members.addAll(response.results)
                val froms = arrayListOf<ChanMemberSearchItem.From>()
                for (member in members) {
                    froms += member.froms
                }
                val userSlugs = mutableListOf<String>()
                // Member slugs start with each member's own slug. Froms of type Member add more
                // slugs, User froms go to the entity lookup, and any other type is ignored.
                val memberSlugs = mutableListOf<String>().apply { addAll(members.map { it.slug }) }
                for (from in froms) {
                    when (from.type) {
                        ChanMemberType.User -> userSlugs += from.slug
                        ChanMemberType.Member -> memberSlugs += from.slug
                        else -> {}
                    }
                }
                val teamSlug = viewModel.teamStoreKey.teamSlug
                val entities = viewModel.dataRepository.getEntities(teamSlug, userSlugs)
                val fullLightUsers = viewModel.userRepository.getFullLightUsers(teamSlug, memberSlugs)
                val teamState = viewModel.sessionRepository.observeTeamState(teamSlug)
                // combine emits once all three flows have emitted, and again whenever any of them
                // changes. Each time it passes the latest values to the aggregator, which holds a
                // reference to the accumulated members list.
                val entitiesFlow = combine(
                    entities,
                    fullLightUsers,
                    teamState,
                    transform = AggregateMembersCoroutine(members, null)::run
                )
                viewModel.membersJob = viewModel.viewModelScope.launch {
                    OnResponseCoroutine(entitiesFlow, viewModel, response).run()
                }
            }
        }
    }
}
