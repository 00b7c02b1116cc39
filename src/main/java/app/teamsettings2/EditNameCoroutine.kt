/*
 * Sends the filtered nickname as a user-detail edit for the team's user through the repository,
 * then clears the name loading flag and stores the returned outcome in the UI state.
 */
package app.teamsettings2

import fr.syvator.app.domain.entities.user.UserDetailRequest
import app.repository.JsonMapper
import app.repository.UserDetailsEditCoroutine

internal suspend fun TeamSettingsInformationViewModel.editNameCoroutine(
    slug: String,
    name: String
) {
    val request = UserDetailRequest(
        nickname = name
    )
    val editNameRequest = UserDetailsEditCoroutine(
        userRepository,
        teamId,
        slug,
        request,
    )

    val response = JsonMapper.runInDispatcher(userRepository, editNameRequest::invoke)
    // Loading ends here whatever the outcome; editName reads the stored result right after.
    _uiState.value = _uiState.value.copy(
        nameEditLoading = false,
        nameEditResult = response
    )
}
