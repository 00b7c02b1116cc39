/*
 * Creates a chan for args.team and then sends navigation to its chat; with a non-null mode, that
 * navigation is left to createNextStep, launched after creation. lastUriString is kept on the view
 * model between calls, so a retry after an error skips the avatar upload.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.lifecycle.viewModelScope
import app.navigation2.Destination
import fr.syvator.app.domain.entities.chan.FenneTixRequest
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.launch
import results.Outcome
import fr.syvator.app.ui2.createSnackbarEvent

internal suspend fun FenneTixViewModel.createChan(request: FenneTixRequest, mode: FenneTixViewModel.ChanRequest?) {
    // The avatar is uploaded only once, later attempts reuse its url
    if (lastUriString == null) {
        lastUriString = uploadAvatar()
    }
    // The request is copied with avatarToken set, so the caller's instance is not changed.
    val result = chanRepository.createChan(
        team = args.team,
        request = request.copy(avatarToken = lastUriString),
    )
    when (result) {
        is Outcome.OutcomeSuccess -> {
            val createdSlug = result.data.slug
            when (mode) {
                null -> {
                    val deep = Destination.Chat(args.team, ChatType.CHAN, createdSlug, null)
                    navigationChannel.send(FenneTixViewModel.NavigationEvent.NavigateToChat(deep))
                }
                else -> {
                    val team = args.team
                    val deep = Destination.Chat(team, ChatType.CHAN, createdSlug, null)
                    // The follow-up runs in a new coroutine on viewModelScope, so this function
                    // returns before the journey chan is created and the chat navigation is sent.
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
        is Outcome.OutcomeError -> {
            createSnackbarEvent(result.error.errorMessage())?.let { _snackbarEvents.emit(it) }
            // Reset only on error; a successful creation leaves patientFlag as it is.
            patientFlag.value = false
        }
    }
}
