/*
 * Interceptor for medical encyclopedia requests. On every call it picks the encyclopedia URL for
 * the stored environment and moves the request to that URL's host. It sets the given token as the
 * Authorization header and adds headers with an app version, a build type and the device's screen
 * value. The environment and the device info are read again for each request.
 */
package app.networking

import fr.syvator.app.R
import app.storage.AppResources
import app.storage.Environment
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class MedicalEncyclopediaInterceptor(
    private val deviceInfoProvider: EnvironmentProvider,
    private val resourceHelper: AppResources,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val token: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The when has no else branch, so each Environment value must map to a string resource.
        // toHttpUrl throws IllegalArgumentException if that string is not a valid URL.
        val medicalEncyclopediaUrl = when (sharedPreferencesHelper.environment) {
            Environment.DEV -> {
                resourceHelper.getStringResource(R.string.dev_medical_encyclopedia_url)
            }

            Environment.STAGING -> {
                resourceHelper.getStringResource(R.string.staging_medical_encyclopedia_url)
            }

            Environment.TESTING -> {
                resourceHelper.getStringResource(R.string.testing_medical_encyclopedia_url)
            }

            Environment.PROD -> {
                resourceHelper.getStringResource(R.string.prod_medical_encyclopedia_url)
            }
        }.toHttpUrl()
        val deviceInfo = deviceInfoProvider.getDeviceEnvironment()
        return chain.request().run {
            // header replaces any Authorization header already on the request. addHeader appends,
            // so if the request already carries one of these names, it ends up with both values.
            newBuilder()
                .url(url.newBuilder().host(medicalEncyclopediaUrl.host).build())
                .header("Authorization", token)
                .addHeader("X-DrPanda-Android-Version", "5.0.24")
                .addHeader("X-DrPanda-Build-Type", "release")
                .addHeader("X-DrPanda-Screen", deviceInfo.screen)
                .build()
        }.let(chain::proceed)
    }
}
