/*
 * Adapts a downstream collector so that each incoming aggregated light user is converted to light
 * user field data before being forwarded.
 */
package fr.syvator.app.ui.videoconferencing.creation

import documents.asLightUserFieldData
import app.ui.form2.LightUserFieldData
import fr.syvator.app.domain.entities.AggregatedLightUser
import kotlinx.coroutines.flow.FlowCollector

internal class AssignedUserMapper(
    private val downstream: FlowCollector<LightUserFieldData?>,
) : FlowCollector<AggregatedLightUser?> {
    override suspend fun emit(value: AggregatedLightUser?) {
        // A null value is passed on as null rather than skipped, so downstream still sees it.
        downstream.emit(value?.asLightUserFieldData())
    }
}
