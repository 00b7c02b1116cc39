package app.ui.callbacks

import fr.syvator.app.domain.entities.IAggregatedLightUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands on the label of the team's user [slug] (its names in the signed-in user's firstnameFirst
 * order) each time the user store gives that user; a user the store does not hold yet shows as
 * "@slug", as the prescription lists name an unknown doctor.
 */
class TeamNameCollector(
    private val downstream: FlowCollector<Any?>,
    private val slug: String,
) : FlowCollector<IAggregatedLightUser?> {
    override suspend fun emit(value: IAggregatedLightUser?) {
        downstream.emit(value?.label ?: "@$slug")
    }
}
