package app.compose2

import app.repository.UserRepository
import fr.syvator.app.domain.entities.UserRightSlugs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The directory home's state: whether the user administers the team, which shows the admin entries. */
data class AdminState(val isAdmin: Boolean = false) {
    companion object {
        /** Whether the current user holds the admin right in [team], as the user's rights change. */
        fun of(userRepository: UserRepository, team: String): Flow<AdminState> =
            userRepository.observeTeam(team).map { rights -> AdminState(isAdmin = UserRightSlugs.ADMIN in rights) }
    }
}
