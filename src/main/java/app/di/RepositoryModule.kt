/*
 * Binds ten repositories as singletons in the application component, and Hilt builds each on first
 * injection. Each gets the per-team service registry store, and all but the survey and Vhc
 * repositories also get one or more caches. Every argument type must be bound somewhere in the
 * graph. Dagger matches each argument by its full type, type arguments and qualifier included, so
 * the two Store parameters never mix.
 */
package app.di

import app.datasource2.ContactStore
import app.datasource2.EntityStore
import app.datasource2.ExchangeStore
import app.datasource2.MineDexStore
import app.datasource2.UserStore
import app.datasource2.TeamRegistry
import app.datasource2.UnreadStore
import app.datasource2.UserAvailabilityStore
import app.datasource2.ProfessionStore
import app.datasource2.ScopedNotificationCache
import app.datasource2.TrackConversationCache
import app.storage.AppResources
import app.networking.ServiceRegistry
import app.repository.ContactRepository
import app.repository.DirectoryEntityRepository
import app.repository.UserRepository
import app.repository.TrackRepository
import app.repository.ProfessionStoreProvider
import app.repository.module.ExchangeRepository
import app.repository.module.MineDexRepository
import app.repository.module.PelbeVanRepository
import app.repository.module.SurveyRepository
import app.repository.module.VhcRepository
import app.store.Store
import app.store2.TeamSummaryStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

/** The repositories over the team services ([NetworkModule.provideTeamApiStore]) and the stores. */
@Module
@InstallIn(SingletonComponent::class)
public object RepositoryModule {

    /**
     * The repository is handed the MineDexStore, whose per-team entries the store's own evict and
     * clear drop.
     */
    @Provides
    @Singleton
    public fun provideMineDexRepository(dataSource: MineDexStore, teamApiStore: Store<String, ServiceRegistry>): MineDexRepository =
        MineDexRepository(dataSource, teamApiStore)

    /**
     * Given only the registry store and no cache, unlike the SurveyStores session cache.
     */
    @Provides
    @Singleton
    public fun provideSurveyRepository(teamApiStore: Store<String, ServiceRegistry>): SurveyRepository =
        SurveyRepository(teamApiStore)

    @Provides
    @Singleton
    public fun provideContactRepository(dataSource: ContactStore, teamApiStore: Store<String, ServiceRegistry>): ContactRepository =
        ContactRepository(dataSource, teamApiStore)

    @Provides
    @Singleton
    public fun provideDirectoryRepository(
        @AppScope appScope: CoroutineScope,
        dataSource: EntityStore,
        teamApiStore: Store<String, ServiceRegistry>
    ): DirectoryEntityRepository = DirectoryEntityRepository(appScope, dataSource, teamApiStore)

    @Provides
    @Singleton
    public fun provideExchangeRepository(dataSource: ExchangeStore, teamApiStore: Store<String, ServiceRegistry>): ExchangeRepository =
        ExchangeRepository(dataSource, teamApiStore)

    /**
     * userSlugStore, a Store of strings keyed by string, is a different Dagger key from the
     * registry store because its type arguments differ.
     */
    @Provides
    @Singleton
    public fun providePelbeVanRepository(
        dataSource: TeamSummaryStore,
        teamApiStore: Store<String, ServiceRegistry>,
        userSlugStore: Store<String, String>
    ): PelbeVanRepository = PelbeVanRepository(dataSource, teamApiStore, userSlugStore)

    /**
     * Like the survey repository, it gets only the registry store.
     */
    @Provides
    @Singleton
    public fun provideVhcRepository(teamApiStore: Store<String, ServiceRegistry>): VhcRepository =
        VhcRepository(teamApiStore)

    /**
     * Besides its user store, it is given the availability, unread and team stores, passed in the
     * order the UserRepository constructor takes them.
     */
    @Provides
    @Singleton
    public fun provideUserRepository(
        userDataSource: UserStore, teamApiStore: Store<String, ServiceRegistry>,
        availabilities: UserAvailabilityStore, unreads: UnreadStore, teams: TeamRegistry,
    ): UserRepository = UserRepository(userDataSource, teamApiStore, availabilities, unreads, teams)


    /**
     * Given the track cache and the notification cache together, along with the registry store.
     */
    @Provides
    @Singleton
    public fun provideTrackRepository(
        dataSource: TrackConversationCache,
        notificationDataSource: ScopedNotificationCache,
        teamApiStore: Store<String, ServiceRegistry>
    ): TrackRepository = TrackRepository(dataSource, notificationDataSource, teamApiStore)

    /** The medical encyclopedia's repository (MedicalEncyclopediaRepository). */
    @Provides
    @Singleton
    public fun provideMedicalEncyclopediaRepository(
        professionStore: ProfessionStore,
        resourceHelper: AppResources,
        teamApiStore: Store<String, ServiceRegistry>
    ): ProfessionStoreProvider = ProfessionStoreProvider(professionStore, resourceHelper, teamApiStore)

}
