package fr.syvator.app.ui.register

import androidx.datastore.core.DataStore
import app.repository.SsoRepository
import fr.syvator.app.RegisterAccount
import fr.syvator.app.RegisterSession
import fr.syvator.app.domain.entities.SsoActionRequest
import results.AppError

/**
 * The register session kept across the SSO provider's page (BuildSsoRedirectionSuspendLambda): the
 * stored session with the flow's [team], invitation [code] and the [account] filled in so far. The
 * next start reads it back once (SessionRepository.fetchSession: RegisterRepository.ssoFlow, and the
 * sign-in, which then waits for no SSO login of its own).
 */
class RegisterSessionUpdate(
    private val team: String,
    private val code: String,
    private val account: RegisterAccount,
) : (RegisterSession) -> RegisterSession {
    override fun invoke(current: RegisterSession): RegisterSession =
        RegisterSession.newBuilder(current).setTeam(team).setCode(code).setAccount(account).build()
}

/** Writes the store's value through [transform] (DataStore.updateData). */
suspend fun <T> DataStore<T>.update(transform: (T) -> T): T = updateData { transform(it) }

/** The provider [slug]'s SSO action [request] (performSsoAction), as the register flow names it. */
suspend fun SsoRepository.buildRedirection(slug: String, request: SsoActionRequest) =
    performSsoAction(slug, request)

/** The error's message, null when it has none (errorMessage()). */
val AppError.errorMessage: String?
    get() = errorMessage()
