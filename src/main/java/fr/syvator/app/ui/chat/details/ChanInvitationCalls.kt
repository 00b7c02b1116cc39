package fr.syvator.app.ui.chat.details

import app.repository.ChanRepository
import app.repository.runInDispatcher
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.store.TeamStoreKey
import results.Outcome
import app.repository.deleteInvitation as deleteJoinRequest

/** Accepts [userSlug]'s request to join the chan of [key] (AcceptInvitationCoroutine); a failure is its outcome. */
internal suspend fun ChanRepository.acceptInvite(key: TeamStoreKey, userSlug: String): Outcome<Chan> = acceptInvitation(key, userSlug)

/**
 * Declines [userSlug]'s request to join the chan of [key] (DeleteInvitationCoroutine): the request is
 * deleted and the chan the server answers is stored; a failure is its outcome.
 */
internal suspend fun ChanRepository.deleteInvitation(key: TeamStoreKey, userSlug: String): Outcome<Chan?> =
    runInDispatcher(this) { deleteJoinRequest(key, userSlug) }
