/*
 * Each emitted value is cast to a list of aggregated light users and passed downstream as a map
 * keyed by slug; duplicate slugs keep the last user.
 */
package pelbevan.ui

import fr.syvator.app.domain.entities.IAggregatedLightUser
import kotlinx.coroutines.flow.FlowCollector

class SlugMappingCollector<T>(private val downstream: FlowCollector<Map<String, IAggregatedLightUser>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = value as List<IAggregatedLightUser>
        val usersMap = list.associateBy(IAggregatedLightUser::slug)
        downstream.emit(usersMap)
    }
}
