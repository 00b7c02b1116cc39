/*
 * Toggles the moderator filter on the member search request flow: null becomes true, and true or
 * any other non-null value becomes null, so false is never produced.
 */
package fr.syvator.app.ui.chat.details

import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import kotlinx.coroutines.flow.update

internal class ModeratorFilterToggle(
    private val viewModel: ChatDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        // Toggling the filter restarts the search from the first page
        viewModel.patientSwitchFlow.update { it: ChanMembersSearchRequest ->
            val moderatorFilterToggled: ChanMembersSearchRequest =
                    it.copy(
                        filters = it.filters.copy(moderator = if (it.filters.moderator == null) true else null),
                        page = 1,
                    )
            moderatorFilterToggled
        }
    }
}
