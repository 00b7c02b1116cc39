/*
 * For each medical share, forwards the teleconsult or conference list according to the view
 * model's mode, or an empty list.
 */
package fr.syvator.app.ui.videoconferencing.creation

import fr.syvator.app.domain.entities.UserMedicalShare
import kotlinx.coroutines.flow.FlowCollector

internal class ShareListMapper(
    private val downstream: FlowCollector<List<String>>,
    private val viewModel: VideoConferencingCreationViewModel,
) : FlowCollector<UserMedicalShare?> {
    override suspend fun emit(value: UserMedicalShare?) {
        // isTeleconsultation is read only when a share arrives, so a mode switch without a new
        // share value emits nothing until the source changes.
        downstream.emit(
            if (viewModel.isTeleconsultation) value?.teleconsult ?: emptyList()
            else value?.conference ?: emptyList()
        )
    }
}
