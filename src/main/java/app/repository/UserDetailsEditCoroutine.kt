package app.repository

import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.user.UserDetailRequest

class UserDetailsEditCoroutine(
    private val repository: UserRepository,
    private val teamSlug: String,
    private val userSlug: String,
    private val request: UserDetailRequest
) {
    suspend operator fun invoke(): User? {
        // Returns null without calling the API when no team API exists for teamSlug.
        val api = repository.getTeamApi(teamSlug) ?: return null
        // The cache is written only for a non-null result, keyed by teamSlug rather than userSlug.
        return api.updateUserDetail(userSlug, request)?.also {
            repository.userDataSource.putUser(teamSlug, it)
        }
    }
}
