/*
 * Saves a VHC config for the view model's module, either creating one from the two arguments or
 * updating the loaded one, then passes the repository result to applySaveResult.
 */
package module

import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ChanModuleConfigViewModel.saveVhc(useExisting: Boolean, type: String, callNumber: String) {
    if (!useExisting) {
        // type is stored as firstname and callNumber as lastname, the same mapping the update
        // branch uses.
        val config = VhcConfig(firstname = type, lastname = callNumber)
        val key = moduleConfig.key
        val result = vhcRepository.createVhc(key.teamId, key.id, config)
        applySaveResult(result) { it }
    } else {
        var existing = uiState.value.moduleData?.data as? VhcConfig
        // Missing loaded data ends the save after a snackbar, a loading reset and a field refresh.
        if (existing == null) {
            messageState.update { createSnackbarEvent(message = "Unable to retrieve module data") }
            uiState.update { it.copy(loading = false) }
            updateFormFields()
        }
        existing ?: return
        val config = existing.copy(firstname = type, lastname = callNumber)
        val key = moduleConfig.key
        val result = vhcRepository.updateVhc(key.teamId, key.id, config)
        applySaveResult(result) { it }
    }
}
