/*
 * Emits the team's contacts as a flow of lists, unless a config is present and not public.
 */
package app.repository

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class SidebarContactsFlowCoroutine(
    private val teamId: String,
    private val repository: ContactRepository,
) {
    suspend fun FlowCollector<List<*>>.invoke(config: Config?) {
        emitAll(
            if (config != null && !config.`public`) {
                flowOf(emptyList())
            } else {
                repository.dataSource.observeContacts(teamId)
            }
        )
    }
}
