package fr.syvator.app.ui.chan.fennetix

import androidx.lifecycle.viewModelScope
import app.navigation2.Destination
import fr.syvator.app.domain.entities.chan.FenneTixRequest
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.launch
import results.Outcome
import snackbar.createSnackbarEvent

/**
 * With no mode, this goes straight to the new chat. With a mode, the journey step runs first. On
 * error, a snackbar is shown.
 */
internal suspend fun FenneTixViewModel.createChan(request: FenneTixRequest, mode: FenneTixViewModel.FenneTixMode?) {
    // The avatar is uploaded only once, later attempts reuse its url
    if (lastUriString == null) {
        // A null upload result leaves this unset, so the next attempt uploads again.
        lastUriString = uploadAvatar()
    }
    val result = chanRepository.createChan(
        team = currentTeam.id,
        request = request.copy(avatar = lastUriString),
    )
    when (result) {
        is Outcome.Success -> {
            val createdSlug = result.data.slug
            when (mode) {
                null -> {
                    val deep = Destination.Chat(currentTeam.id, ChatType.CHAN, createdSlug, null)
                    navigationChannel.send(FenneTixViewModel.NavigationEvent.NavigateToChat(deep))
                }
                else -> {
                    val team = currentTeam.id
                    val deep = Destination.Chat(team, ChatType.CHAN, createdSlug, null)
                    // This is launched separately, so createChan returns without waiting for the
                    // journey step or its navigation.
                    viewModelScope.launch {
                        createNextStep(
                            mode = mode,
                            label = team,
                            slug = createdSlug,
                            destination = deep,
                        )
                    }
                }
            }
        }
        is Outcome.Error -> {
            _snackbarEvents.emit(createSnackbarEvent(result.error.message))
            // This is reset only on failure; the success paths leave it untouched.
            patientFlag.value = false
        }
    }
}
