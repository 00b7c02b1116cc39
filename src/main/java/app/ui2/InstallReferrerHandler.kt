/*
 * Reads the install referrer once the referrer client connects, pulls a Base64-encoded JSON
 * payload out of its utm_content parameter, and opens the payload's appUrl as an ACTION_VIEW
 * intent through the activity. A referrer without that parameter is marked as handled on the view
 * model, and a blank referrer is ignored. Any failure while reading, decoding or parsing is
 * logged, and the connection is ended after the OK branch either way.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import fr.syvator.app.ui.MainActivity
import kotlinx.serialization.json.Json
import timber.log.Timber

class InstallReferrerHandler(
    private val referrerClient: InstallReferrerClient,
    private val activity: MainActivity
) : InstallReferrerStateListener {
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * The captured group stops at the first character that is not a letter, digit, '-', '_' or
     * '.', so a following '&' ends the value.
     */
    private val utmPattern = "utm_content=([a-zA-Z0-9-_.]*)".toRegex()

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        Timber.w("onInstallReferrerSetupFinished: OK")
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response = referrerClient.installReferrer
                    val referrerUrl: String = response.installReferrer

                    if (referrerUrl.isBlank()) return

                    // Extract utm_content value (Base64 encoded JSON)
                    val base64Encoded = utmPattern.find(referrerUrl)?.groupValues?.getOrNull(1)
                    if (base64Encoded == null) {
                        Timber.w("utm_content not found")
                        // Mark the referral as handled anyway
                        activity.deepLinkViewModel.setReferralHandled()
                        return
                    }

                    // Restore the standard Base64 alphabet, decode to raw bytes, then parse JSON
                    var jsonString = base64Encoded.replace('-', '+').replace('.', '/').replace('_', '=')
                    // Malformed Base64 here, or malformed JSON on the next line, throws and
                    // reaches the catch below.
                    jsonString = java.util.Base64.getDecoder().decode(jsonString).toString(Charsets.UTF_8)
                    val referral = json.decodeFromString(ReferralData.serializer(), jsonString)

                    val deepLinkUri = Uri.parse(referral.appUrl)
                    val intent = Intent(Intent.ACTION_VIEW, deepLinkUri)
                    activity.handleIntent(intent, true)
                } catch (e: Exception) {
                    Timber.e(e, "onInstallReferrerSetupFinished failed with exception")
                } finally {
                    // This runs after the early returns above as well, so the connection is closed
                    // on every path through the OK branch.
                    referrerClient.endConnection()
                }
            }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> Timber.w("onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED")
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> Timber.w("onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE")
        }
    }

    /** Nothing to do: the connection is ended after the referrer was read. */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
