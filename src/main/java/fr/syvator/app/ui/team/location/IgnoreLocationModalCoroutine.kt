/*
 * Stores an account entry keyed by the team id and starting now, then emits a finish event.
 */
package fr.syvator.app.ui.team.location

import fr.syvator.app.storage.AccountEntry
import java.time.Instant

suspend fun ignoreLocationModal(
    viewModel: TeamSettingsLocationViewModel,
    teamId: String
) {
    viewModel.dataStoreHelper.accountConfigDataStore.store(
        AccountEntry(
            key = teamId,
            start = Instant.now(),
            null
        )
    )
    // Runs only after the suspending store call returns.
    viewModel.eventChannel.emit(LocationEvent.FinishActivityEvent)
}
