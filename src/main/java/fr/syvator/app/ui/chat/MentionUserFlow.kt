/*
 * Exposes a flow of user lists as a flow of Mention lists: collecting it collects the source, and
 * MentionUserEmitter converts each list before it reaches the collector.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.FullLightUser
import app.repository.Mention
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MentionUserFlow(
    private val source: Flow<List<FullLightUser>>,
) : Flow<ImmutableList<Mention>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<Mention>>) {
        source.collect(MentionUserEmitter(collector))
    }
}
