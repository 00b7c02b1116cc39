/*
 * Adapts a flow of creator and user pairs into a flow of creator options. Each collection collects
 * the source once and wraps the downstream collector, so every pair is converted using the stored
 * entity list.
 */
package app.fennetix

import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.directory.UserEntity
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel.ChanCreatorOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreatorOptionsFlow(private val source : Flow<Pair<AggregatedUser?, List<FullLightUser>>>, private val users :  List<UserEntity>) : Flow<ChanCreatorOptions> {
    override suspend fun collect(collector: FlowCollector<ChanCreatorOptions>) =
        source.collect(CreatorOptionsCollector(collector, users))
}
