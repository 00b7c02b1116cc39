package app.di

import app.api.AccountApi
import app.networking.ServiceRegistry
import app.storage.AppResources
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.store.Store
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The network pieces that the app's component hands on: the balancer's base URL and Retrofit,
 * the Moshi builder, the per-team Retrofit factory and the per-team service registries.
 */
@Module
@InstallIn(SingletonComponent::class)
public object NetworkModule {

    /**
     * The stored environment's base URL, read when asked; [app.storage.Environment.baseUrlOverride]
     * (a local stub server, say) wins over every environment.
     */
    @Provides
    public fun provideBaseUrl(sharedPreferencesHelper: SharedPreferencesHelper): HttpUrl =
        sharedPreferencesHelper.environment.baseUrl().toHttpUrl()

    /**
     * Unscoped: each caller gets its own builder, holding the SSO response adapters, the pair-list
     * adapter, the null and enum factories and the app's built-in adapters.
     */
    @Provides
    public fun provideMoshiBuilder(): Moshi.Builder = SsoSerializersFactory.buildSsoSerializers()

    @Provides
    @Singleton
    public fun provideOkHttpClientFactory(
        cookieJar: CookieJar,
        environmentProvider: EnvironmentProvider,
        resourceHelper: AppResources,
        sharedPreferencesHelper: SharedPreferencesHelper
    ): OkHttpClientFactory = OkHttpClientFactory(cookieJar, environmentProvider, resourceHelper, sharedPreferencesHelper)

    @Provides
    @Singleton
    public fun provideRetrofitProvider(builder: Moshi.Builder, clientFactory: OkHttpClientFactory): RetrofitProvider =
        RetrofitProvider(builder, clientFactory)

    /** The balancer's Retrofit over the shared client (OkHttpClientModule). */
    @Provides
    @Singleton
    public fun provideRetrofit(client: OkHttpClient, moshi: Moshi, baseUrl: HttpUrl): Retrofit =
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(baseUrl)
            .build()

    @Provides
    @Singleton
    public fun provideAccountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    /** Each team's services, filled when its session comes in. */
    @Provides
    @Singleton
    public fun provideTeamApiStore(): Store<String, ServiceRegistry> = Store()
}
