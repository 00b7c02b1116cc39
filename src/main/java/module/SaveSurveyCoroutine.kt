/*
 * Saves a survey config for the view model's module, either creating a new one from the content or
 * updating the existing one's type, then hands the repository result to applySaveResult.
 */
package module

import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.chan.SurveyConfig
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ChanModuleConfigViewModel.saveSurvey(useExisting: Boolean, content: String) {
    if (!useExisting) {
        val config = SurveyConfig(content)
        val key = moduleConfig.key
        val result = surveyRepository.createSurvey(key.teamId, key.id, config)
        applySaveResult(result) { it }
    } else {
        var existing = uiState.value.moduleData?.data as? SurveyConfig
        // Without loaded survey data the user sees a snackbar, loading stops and fields refresh,
        // and nothing is saved.
        if (existing == null) {
            messageState.update { createSnackbarEvent(message = "Unable to retrieve module data") }
            uiState.update { it.copy(loading = false) }
            updateFormFields()
        }
        existing ?: return
        val config = existing.copy(type = content)
        val key = moduleConfig.key
        val result = surveyRepository.updateSurvey(key.teamId, key.id, config)
        applySaveResult(result) { it }
    }
}
