/*
 * Submits edited channel settings from form values keyed by field tag. It resolves the slug,
 * derives the flags, then picks one of two repository updates depending on whether patient
 * settings have a config. An error posts a snackbar and clears submitting, and success sets
 * dismiss.
 */
package fr.syvator.app.ui.chat.details

import app.ui.form2.AvatarFieldState
import fr.syvator.app.domain.entities.SlugName
import fr.syvator.app.domain.entities.chan.UpdateChanRequest
import fr.syvator.app.domain.entities.chan.UpdateChanRequestNoPatient
import kotlinx.coroutines.flow.update
import results.Outcome
import app.ui2.PlSnackbarEvent
import app.ui2.FormValidity as PlSnackbarType

internal class UpdateChanInfoAction(
    private val savedViewModel: EditChanInfoViewModel,
    private val updates: Map<String, Any?>,
) {

    suspend fun run() {
        // Caches the slug on the view model; it is loaded again only while it is still null.
        if (savedViewModel.slug == null) {
            savedViewModel.slug = savedViewModel.loadSlug()
        }

        val slug: String? = savedViewModel.slug
        // Public when flagged public or explicitly not private
        val isPublic: Boolean = updates["isPublic"] == true || updates["isPrivate"] == false
        // Hidden applies only to non-public channels, so isPublic true with isHidden true gives
        // false, and a missing or non-Boolean isHidden also gives false.
        val isHidden: Boolean =
            !isPublic && (updates["isHidden"] as? Boolean ?: false)
        // The avatar counts as deleted when the entry is absent, is not an AvatarFieldState, or
        // has a null avatarUrl.
        val isAvatarDeleted: Boolean = (updates["chan-avatar"] as? AvatarFieldState)?.avatarUrl == null
        // The name entry is required: a missing or non-String value throws here.
        val name: String = updates["name"] as String
        val description: String? = updates["description"] as? String
        val onlyModeratorsCanSendMessages: Boolean = updates["onlyModeratorsCanSendMessages"] == true
        val outcome: Outcome<*>
        if (savedViewModel.patientSettings.config.value != null) {
            outcome = savedViewModel.chanRepository.updateChan(savedViewModel.team, savedViewModel.chanSlug,
                    UpdateChanRequest(
                        slug,
                        description,
                        isHidden,
                        isPublic,
                        name,
                        savedViewModel.selectedPatient.value?.let { SlugName(it.slug, it.name) },
                        onlyModeratorsCanSendMessages,
                        isAvatarDeleted))
        } else {
            outcome = savedViewModel.chanRepository.updateChanNoPatient(savedViewModel.team, savedViewModel.chanSlug,
                    UpdateChanRequestNoPatient(
                        slug,
                        description,
                        isHidden,
                        isPublic,
                        name,
                        onlyModeratorsCanSendMessages,
                        isAvatarDeleted))
        }
        when (outcome) {
            is Outcome.OutcomeError -> {
                savedViewModel.snackbarState.update {
                    // An error without a message sets the snackbar state to null instead of
                    // leaving it unchanged.
                    val message: String? = outcome.error.errorMessage()
                    if (message != null) PlSnackbarEvent(message = message, style = PlSnackbarType.Error) else null
                }
                // Only the error path resets isSubmitting; on success it stays as it is.
                savedViewModel.isSubmitting.value = false
            }
            is Outcome.OutcomeSuccess<*> -> savedViewModel.mutableState.update { it.copy(dismiss = true) }
        }

    }
}
