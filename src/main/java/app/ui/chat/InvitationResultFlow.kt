/*
 * Maps each user list emitted upstream to invitation rows for the members UI, one row per settings
 * item. A row takes its user's label as the name when one is found.
 */
package app.ui.chat

import app.flow.formatDate
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem
import fr.syvator.app.ui.chat.details.ChanMembersUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvitationResultFlow(
    private val upstream: Flow<List<FullLightUser>>,
    private val items: MutableList<ChanMemberSettingsItem>,
) : Flow<List<ChanMembersUiState.Invitation>> {
    override suspend fun collect(collector: FlowCollector<List<ChanMembersUiState.Invitation>>) {
        // The items list is read at each emission, so changes to it appear with the next upstream
        // value.
        upstream.collect { users ->
            val result = items.map {
                val label = if (it.type == ChanMemberType.USER) {
                    // If no user matches or the label is null, the row falls back to the slug.
                    users.find { user -> user.slug == it.slug }?.label
                } else null
                ChanMembersUiState.Invitation(
                    slug = it.slug,
                    name = label ?: it.slug,
                    date = formatDate(it.created)
                )
            }
            collector.emit(result)
        }
    }
}
