package app.repository

import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.user.UserDetailRequest

class UserDetailsEditCoroutine(
    private val repository: UserRepository,
    private val userId: String,
    private val profileId: String,
    private val request: UserDetailRequest
) {
    suspend operator fun invoke(): User? {
        // Returns null without calling the API when no team API exists for userId.
        val api = repository.getTeamApi(userId) ?: return null
        // The cache is written only for a non-null result, keyed by userId rather than profileId.
        return api.updateUserDetail(profileId, request)?.also {
            repository.userDataSource.putUser(userId, it)
        }
    }
}
