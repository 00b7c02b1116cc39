package app.repository

import fr.syvator.app.domain.entities.SessionFcmRequestBody
import fr.syvator.app.domain.entities.account.EnsureFCMResponse
import timber.log.Timber

/**
 * The secret key is stored for the current environment; a null key is only logged.
 */
suspend fun BalancerRepository.ensureFcmToken(fcmToken: String): EnsureFCMResponse = SessionFcmRequestBody(fcmToken).let { body ->
    balancerApi.ensureSessionFcmKey(body).also { data ->
        if (data.secretKey == null) {
            Timber.d("balancer api returned a null secretKey")
        }
    }
}.also { firebaseMessagingPlugin.notificationCipher.saveSecretCollection(it.secretKey, sharedPreferencesHelper.environment) }
