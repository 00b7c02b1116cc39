package app.repository

import app.api.AccountApi
import app.core.MessagingPlugin
import app.datasource2.AccountStateHolder
import app.datasource2.DataStoreSessionCache
import app.di.RetrofitProvider
import app.networking.ServiceRegistry
import app.storage.SharedPreferencesHelper
import app.store.Store
import fr.syvator.app.domain.entities.AuthRequestBody
import fr.syvator.app.domain.entities.AuthSyncRequestBody
import fr.syvator.app.domain.entities.DoubleAuthRequestBody
import fr.syvator.app.domain.entities.PinCodeRequest
import fr.syvator.app.domain.entities.RecoverPasswordAskRequest
import fr.syvator.app.domain.entities.RecoverPasswordUpdateRequest
import fr.syvator.app.domain.entities.account.EmailRequest
import fr.syvator.app.domain.entities.account.RemovePhoneRequest
import results.Outcome

/**
 * The balancer's account and session calls. Each call's failure comes back as an
 * [Outcome.OutcomeError] rather than an exception.
 */
class BalancerRepository(
    val balancerApi: AccountApi,
    val accountDataSource: AccountStateHolder,
    val dataSources: DataStoreSessionCache,
    val teamApiStore: Store<String, ServiceRegistry>,
    val teamApiFactory: RetrofitProvider,
    val firebaseMessagingPlugin: MessagingPlugin,
    val sharedPreferencesHelper: SharedPreferencesHelper,
) : BaseApiRepository() {

    /** A pending external auth token ([slug]) goes along as a "locker" auth, as SessionAuthSyncContinuation builds it. */
    suspend fun authSync(slug: String?) = safeApiCall {
        balancerApi.syncAuth(AuthSyncRequestBody(slug?.let { AuthSyncRequestBody.ExternalAuth(type = "locker", token = it) }))
    }

    suspend fun login(slug: String, password: String) =
        safeApiCall { balancerApi.authenticate(AuthRequestBody(slug, password)) }

    suspend fun doubleAuth(lockerKey: String, code: String) =
        safeApiCall { balancerApi.verifyDoubleAuth(DoubleAuthRequestBody(lockerKey, code)) }

    suspend fun recoverPasswordUpdate(request: RecoverPasswordUpdateRequest) =
        safeApiCall { balancerApi.updateRecoverPassword(request) }

    suspend fun connect(code: String) = safeApiCall { connect(this, code) }

    suspend fun lockAccount(accountSlug: String, request: PinCodeRequest) =
        safeApiCall { lockSession(this, accountSlug, request) }

    suspend fun unlock(accountSlug: String, request: PinCodeRequest): Outcome<Unit> =
        safeApiCall { unlockSession(this, accountSlug, request) }

    suspend fun updatePinCode(accountSlug: String, request: PinCodeRequest): Outcome<Unit> =
        safeApiCall { balancerApi.setAccountPinCode(accountSlug, request) }

    suspend fun logout(accountSlug: String) = safeApiCall { balancerApi.deleteAuthSession(accountSlug) }

    /** Asks for a password recovery code sent to the chosen contact (RecoverPasswordJob). */
    suspend fun recoverPasswordAsk(request: RecoverPasswordAskRequest) = balancerApi.askRecoverPassword(request)

    /**
     * [BaseRepository.runInDispatcher] for this repository, with the repository as the block's
     * receiver (RecoverPasswordJob calls `this.recoverPasswordAsk` in it).
     */
    suspend fun <T> runInDispatcher(block: suspend BalancerRepository.() -> T): Outcome<T> =
        BaseRepository.runInDispatcher(this) { block() }

    /** Sends the push token; the secret the backend answers opens later pushes (ensureFcmToken). */
    suspend fun uploadFcmToken(token: String) = safeApiCall { ensureFcmToken(token) }

    /** Removes a phone of the account (RemovePhoneAction); the account held here takes the update. */
    suspend fun removePhone(accountSlug: String, request: RemovePhoneRequest) = safeApiCall {
        balancerApi.removeAccountPhone(accountSlug, request).also { accountDataSource.applyUpdate(it) }
    }

    /** Removes an e-mail of the account (RemoveEmailCoroutine); the account held here takes the update. */
    suspend fun removeAccountEmail(accountSlug: String, request: EmailRequest) = safeApiCall {
        balancerApi.removeAccountEmail(accountSlug, request).also { accountDataSource.applyUpdate(it) }
    }
}
