package app.repository

import fr.syvator.app.domain.entities.User
import kotlin.coroutines.Continuation

/**
 * The favourite toggle's call as DorvoTorToggleContinuation hands it to [BaseRepository.runInDispatcher]:
 * [putMedAppFavSuspend] for the member [userSlug] of [team] and the app [appId]'s code.
 * [completion] is the continuation slot the caller fills with null.
 */
class PutMedAppFavSuspend(
    private val repository: UserRepository,
    private val team: String,
    private val userSlug: String,
    private val appId: MedAppKind,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend () -> User? {
    override suspend fun invoke(): User? = repository.putMedAppFavSuspend(team, userSlug, appId.code)
}
