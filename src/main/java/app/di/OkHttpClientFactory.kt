/*
 * Each createClient call builds a new OkHttpClient with a 30-second read timeout, a header
 * interceptor, a logging interceptor and the shared cookie jar. When MedicalEncyclopedia auth is
 * passed, a further interceptor is appended that receives the token plus the environment, resource
 * and preference helpers held by the factory.
 */
package app.di

import okhttp3.CookieJar
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import app.networking.HeaderInterceptor
import app.networking.MedicalEncyclopediaInterceptor
import okhttp3.OkHttpClient
import app.storage.AppResources
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper

/** Builds [OkHttpClient] instances, optionally authenticated with a token. */
public class OkHttpClientFactory(
    private val cookieJar: CookieJar,
    private val environmentProvider: EnvironmentProvider,
    private val resourceHelper: AppResources,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) {
    /**
     * Each subtype names an authentication mode and carries what its interceptor needs;
     * MedicalEncyclopedia carries only the token string.
     */
    public sealed class Auth {
        public data class MedicalEncyclopedia(val token: String) : Auth()
    }

    public fun createClient(
        auth: Auth? = null
    ): OkHttpClient {
        // Interceptors are created per call, so separate clients never share interceptor
        // instances.
        val headerInterceptor = HeaderInterceptor(environmentProvider = environmentProvider)
        // HttpLoggingInterceptor starts at level NONE, so nothing is logged unless its level is
        // changed.
        val loggingInterceptor = HttpLoggingInterceptor()

        return OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .apply {
                // Null auth adds nothing. Application interceptors run in the order added, so the
                // token interceptor runs after logging, and logged requests omit whatever it adds.
                when (auth) {
                    null -> Unit
                    is Auth.MedicalEncyclopedia -> {
                        addInterceptor(
                            MedicalEncyclopediaInterceptor(
                                deviceInfoProvider = environmentProvider,
                                resourceHelper = resourceHelper,
                                sharedPreferencesHelper = sharedPreferencesHelper,
                                token = auth.token
                            )
                        )
                    }
                }
            }
            .cookieJar(cookieJar)
            .build()
    }
}
