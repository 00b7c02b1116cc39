/*
 * Maps a state flow of optional medical shares to string lists, choosing the teleconsult or
 * conference list per value through ShareListMapper and the view model.
 */
package fr.syvator.app.ui.videoconferencing.creation

import fr.syvator.app.domain.entities.UserMedicalShare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ShareListFlow(
    private val source: StateFlow<UserMedicalShare?>,
    private val viewModel: VideoConferencingCreationViewModel,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(ShareListMapper(collector, viewModel))
    }
}
