/*
 * Turns each emitted list of users into an immutable list of Mention values, one per user in the
 * same order, and forwards that list to the wrapped collector.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.FullLightUser
import app.repository.Mention
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

class MentionUserEmitter(
    private val collector: FlowCollector<ImmutableList<Mention>>,
) : FlowCollector<List<FullLightUser>> {
    /**
     * Each upstream list gives exactly one downstream emission, and an empty user list is
     * forwarded as an empty mention list.
     */
    override suspend fun emit(value: List<FullLightUser>) {
        collector.emit(
            value
                .map {
                    Mention(
                        it.nickname,
                        it.label,
                        it.avatarUrl,
                    )
                }.toImmutableList(),
        )
    }
}
