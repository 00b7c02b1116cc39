/*
 * Each set of user slugs is turned into the repository's aggregated light-user flow for the fixed
 * slug, and every list that flow emits is forwarded to the collector.
 */
package pelbevan.ui

import fr.syvator.app.domain.entities.IAggregatedLightUser
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AggregatedUsersFlatMap(private val viewModel: PelbeVanSummaryViewModel, private val slug: String) {
    suspend operator fun invoke(
        collector: FlowCollector<List<IAggregatedLightUser>>,
        value: Set<String>,
    ) {
        collector.emitAll(
            viewModel.userRepository.getAggregatedLightUsersFlow(
                slug,
                value.toList(),
            ),
        )
    }
}
