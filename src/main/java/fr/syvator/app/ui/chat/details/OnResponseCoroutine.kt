/*
 * Collects member lists from a search flow and writes each one into the chat details state. Each
 * write carries paging flags taken from a single search response, which is captured at
 * construction and reused for every emission.
 */
package fr.syvator.app.ui.chat.details

import fr.syvator.app.domain.entities.chan.ChanMemberSearchItem
import fr.syvator.app.domain.entities.search.SearchListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class OnResponseCoroutine(private val searchFlow: Flow<List<ChanMemberSearchItem>>, private val viewModel: ChatDetailsViewModel, private val response: SearchListResponse<ChanMemberSearchItem>) {
    suspend fun run() {
        val collector = OnResponseMembersCollector(viewModel, response)
        searchFlow.collectLatest { collector.emit(it) }
    }

    class OnResponseMembersCollector(private val viewModel: ChatDetailsViewModel, private val response: SearchListResponse<ChanMemberSearchItem>) {
        fun emit(members: List<ChanMemberSearchItem>) {
            // scrollToTop is true only for page 1. hasMembersNextPage is page < nbPages, so page 2
            // of 3 gives true and page 3 of 3 gives false.
            viewModel.state.update {
                it.copy(
                    members = members,
                    scrollToTop = response.page == 1,
                    isLoadingMembers = false,
                    hasMembersNextPage = response.page < response.nbPages,
                )
            }
        }
    }
}
