package app.repository

import fr.syvator.app.domain.entities.SessionFcmRequestBody
import fr.syvator.app.domain.entities.account.EnsureFCMResponse
import timber.log.Timber

/**
 * The secret key is stored for this device id even when it is null. A null key is only logged.
 */
suspend fun BalancerRepository.ensureFcmToken(fcmToken: String): EnsureFCMResponse = SessionFcmRequestBody(fcmToken).let { body ->
    balancerApi.ensureSessionFcmKey(body).also { data ->
        if (data.secretKey == null) {
            Timber.d("balancer api returned a null secretKey")
        }
    }
}.also { firebaseMessagingPlugin.secretKeyStore.store(it.secretKey, sharedPreferencesHelper.deviceId()) }
