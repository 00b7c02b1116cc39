/*
 * Turns a flow of optional aggregated light users into a flow of optional light user field data,
 * mapping each value as it is collected.
 */
package fr.syvator.app.ui.videoconferencing.creation

import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.AggregatedLightUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AssignedUserFlow(
    private val source: Flow<AggregatedLightUser?>,
) : Flow<LightUserFieldData?> {
    /**
     * Each collect call starts a new collection of the source, wrapped in a new mapper for this
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<LightUserFieldData?>) {
        source.collect(AssignedUserMapper(collector))
    }
}
