/*
 * Keeps the view model's user list current by collecting the repository's users for the team and
 * shared slugs, copying each emitted list into the state.
 */
package team.ums

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun TeamSettingsMedicalShareViewModel.getUsersCoroutine() {
    val usersFlow = userRepository.getUsers(args.team, sharedSlugs)
    usersFlow.collectLatest { users: List<FullUser> ->
        umsToState.update { it.copy(users = users) }
    }
}
