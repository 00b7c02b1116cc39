package app.chatmember

import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel
import kotlinx.coroutines.delay

/**
 * Waits briefly (250ms debounce), then stores the query in the search
 * request's filter and sets the page back to 1.
 */

class SetQueryJob(
    private val viewModel: ChanMembersSettingsViewModel,
    private val query: String,
) {
    suspend operator fun invoke() {
        // A cancellation during this delay leaves the search request unchanged.
        delay(250L)
        val flow = viewModel.searchRequestState
        // Retries until compareAndSet succeeds, so a concurrent update is not overwritten. Page
        // goes back to 1 for the new query.
        do {
            val activeFilter = flow.value
        } while (!flow.compareAndSet(activeFilter, activeFilter.copy(
                filters = activeFilter.filters.copy(globalQuery = query),
                page = 1,
            )))
    }
}
