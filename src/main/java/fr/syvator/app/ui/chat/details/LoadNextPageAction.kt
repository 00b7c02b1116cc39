/*
 * Requests the next member page by incrementing the page in the search request flow, but only when
 * no member load job is active and the current page is below the known total.
 */
package fr.syvator.app.ui.chat.details

import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import kotlinx.coroutines.flow.update

internal class LoadNextPageAction(
    private val viewModel: ChatDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        val job = viewModel.loadMembersJob
        if (job == null || !job.isActive) {
            val value: ChanMembersSearchRequest = viewModel.patientSwitchFlow.value
            if (value.page < viewModel.totalPages.get()) {
                viewModel.patientSwitchFlow.update { it: ChanMembersSearchRequest -> it.copy(page = it.page + 1) }
            }
        }
    }
}
