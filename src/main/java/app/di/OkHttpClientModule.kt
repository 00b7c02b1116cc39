/*
 * Provides the app-wide OkHttpClient: 30-second read timeout, header interceptor, the balancer
 * interceptor unless a base URL override is set, then logging and the shared cookie jar.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.logging.HttpLoggingInterceptor
import app.networking.BalancerUrlInterceptor
import app.networking.HeaderInterceptor
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import app.storage.Environment
import app.storage.EnvironmentProvider

@Module
@InstallIn(SingletonComponent::class)
public object OkHttpClientModule {

    /**
     * Unlike OkHttpClientFactory clients, this one has no auth interceptor and is a single shared
     * instance.
     */
    @Provides
    @Singleton
    public fun provideOkHttpClient(
        cookieJar: CookieJar,
        environmentProvider: EnvironmentProvider,
        balancerHostInterceptor: BalancerUrlInterceptor
    ): OkHttpClient {
        val headerInterceptor = HeaderInterceptor(environmentProvider = environmentProvider)
        val loggingInterceptor = HttpLoggingInterceptor()

        // The override is checked once, when the singleton is built; changing
        // Environment.baseUrlOverride afterwards does not add or remove the balancer interceptor.
        // Because interceptors run in insertion order, logging sees the request as the balancer
        // interceptor left it.
        return OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .apply {
                // A base URL override (a local stub server) keeps its own host.
                if (Environment.baseUrlOverride == null) addInterceptor(balancerHostInterceptor)
            }
            .addInterceptor(loggingInterceptor)
            .cookieJar(cookieJar)
            .build()
    }
}
