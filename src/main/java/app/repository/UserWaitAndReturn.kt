/*
 * Awaits the repository's full load job, then reads the user from the local store as an Outcome.
 */
package app.repository

import fr.syvator.app.domain.entities.User
import fr.syvator.app.store.TeamStoreKey
import results.AppError
import results.Outcome
import java.util.concurrent.CancellationException

internal suspend fun waitAndReturn(
    repository: UserRepository,
    teamId: String,
    userId: String
): Outcome<User> {
    try {
        // With no job set, nothing is awaited and the store is read at once.
        repository.fullJob?.join()
    } catch (e: CancellationException) {
        return Outcome.OutcomeError(AppError.UnknownError(e))
    }
    return try {
        val user = repository.userDataSource.userStore.get(TeamStoreKey(teamId, userId))
        // A user missing from the store becomes an error, not null.
        if (user != null) Outcome.OutcomeSuccess(user) else Outcome.OutcomeError(
            AppError.UnknownError(Exception("User not found"))
        )
    } catch (e: CancellationException) {
        Outcome.OutcomeError(AppError.UnknownError(e))
    }
}
