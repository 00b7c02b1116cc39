/*
 * Suspending action that saves a MineDex chan through the config view model's repository, creating
 * it or updating it depending on isUpdate. Both paths take the team and chan ids from the module
 * config key and hand the repository result to handleResult with an empty callback. An update
 * first needs the current UI state's module data to be MineDexChanData, and then reuses that
 * data's chan and id.
 */
package module

import errors.errorOf
import fr.syvator.app.domain.entities.chan.NewMineDexChan
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.chan.UpdateMineDexChan
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SaveMineDexCoroutine(
    val isUpdate: Boolean,
    val chanConfig: ChanModuleConfigViewModel,
    private val mainIds: List<String>,
    private val extraIds: List<String>

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isUpdate) {
            // On create, mainIds become the technician list and extraIds the doctor list.
            val chan = NewMineDexChan(
                doctor = extraIds,
                technician = mainIds
            )
            val key = chanConfig.moduleConfig.key
            val result = chanConfig.mineDexRepository.create(key.teamId, key.chanId, chan)
            chanConfig.handleResult(result) {}
        } else {
            val moduleData =
                chanConfig.uiState.value.moduleData?.data as? MineDexChanData
            // With no module, or data that is not MineDexChanData, reports an error, drops the
            // pending module and refreshes instead of sending an update.
            if (moduleData == null) {
                chanConfig.messageState.update { errorOf("Unable to retrieve module data") }
                chanConfig.uiState.update { it.copy(loading = false) }
                chanConfig.updateFormFields()
                return
            }
            // The arguments are positional, and both id lists are string lists, so swapping
            // mainIds and extraIds would still compile and save the wrong roles.
            val chan = UpdateMineDexChan(
                moduleData.chan,
                mainIds,
                extraIds,
                moduleData.id
            )
            val key = chanConfig.moduleConfig.key
            val result = chanConfig.mineDexRepository.update(key.teamId, key.chanId, chan)
            chanConfig.handleResult(result) {}
        }
    }
}
