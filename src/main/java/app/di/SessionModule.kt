/*
 * Provides the single BalancerWebSocketManager, forwarding nine injected dependencies into its
 * constructor. The OkHttpClient is the one qualified @SocketClient, not the unqualified client
 * from OkHttpClientModule, and the coroutine scope is the @AppScope one, so the manager's work is
 * tied to that scope rather than to any screen.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.datasource2.AccountStateHolder
import app.datasource2.DataStoreSessionCache
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import app.networking.BalancerWebSocketManager
import okhttp3.OkHttpClient
import app.repository.DoubleAuthCoordinator
import app.repository.SessionRepository
import app.storage.EnvironmentProvider
import app.storage.PdlbEventBus
import app.storage.SharedPreferencesHelper

@Module
@InstallIn(SingletonComponent::class)
public object SessionModule {
    /**
     * Arguments are passed by position, so their order here must match BalancerWebSocketManager's
     * constructor parameter order; adding a constructor dependency means adding it in both places.
     */
    @Provides
    @Singleton
    public fun provideBalancerWebSocketManager(
        accountDataSource: AccountStateHolder,
        @AppScope appScope: CoroutineScope,
        certificationDataSource: DataStoreSessionCache,
        @SocketClient client: OkHttpClient,
        eventBus: PdlbEventBus,
        environmentProvider: EnvironmentProvider,
        sharedPreferencesHelper: SharedPreferencesHelper,
        notificationDoubleAuthRepository: DoubleAuthCoordinator,
        sessionRepository: SessionRepository
    ): BalancerWebSocketManager = BalancerWebSocketManager(
        accountDataSource,
        appScope,
        certificationDataSource,
        client,
        eventBus,
        environmentProvider,
        sharedPreferencesHelper,
        notificationDoubleAuthRepository,
        sessionRepository
    )
}
