package app.di2;

import android.content.Context;

import app.cookie.CookieSharedPreferencesHelper;
import app.core.AppUiState;
import app.di.MoshiBuilderModule;
import app.api.AccountApi;
import app.api.HealthApi;
import app.datasource2.ContactStore;
import app.datasource2.ScopedNotificationCache;
import app.datasource2.SessionCache;
import app.di.DatabaseModule;
import app.di.WebSocketManagerFactory;
import app.storage.ChatInputSaver;
import app.store2.TeamSummaryStore;
import fr.syvator.app.db.AppDatabase;
import fr.syvator.app.domain.entities.Announcement;
import app.crypto.SecretPreferences;
import app.forms2.RegisterRepository;
import fr.syvator.app.crypto.SecretStore;
import app.api.EphemeralUploadApi;
import app.chat.AttachmentMessageJob;
import app.datasource2.MessageStore;
import app.datasource2.TrackConversationCache;
import app.repository.MessageRepository;
import app.repository.UploadFileUseCase;
import app.serialization.JsonProvider;
import app.thread.JobManager2;
import fr.syvator.app.domain.entities.message.TargetMessage;
import app.cookie.WebViewCookieHelper;
import app.cookie.WebViewCookieJar;
import app.di.BalancerInterceptorModule;
import app.di.NetworkModule;
import app.di.OkHttpClientFactory;
import app.di.OkHttpClientModule;
import app.di.RepositoryModule;
import app.di.SessionModule;
import app.di.RetrofitProvider;
import app.repository.StatusRepository;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.datasource2.EntityStore;
import app.datasource2.ExchangeStore;
import app.datasource2.MineDexStore;
import app.datasource2.SharedFilesStore;
import app.datasource2.SurveyStores;
import app.datasource2.PrescriptionCacheManager;
import app.datasource2.UserMedicalShareDataSource;
import app.datasource2.VideoConferenceStore;
import app.datasource2.TeamStores;
import app.datasource2.UserAvailabilityStore;
import app.networking.ServiceRegistry;
import app.repository.AccountRepository;
import app.repository.ApiStoreRepository;
import app.repository.BalancerRepository;
import app.repository.ChanRepository;
import app.repository.DirectoryEntityRepository;
import app.repository.PatientRepository;
import app.repository.PatientSurveyRepository;
import app.repository.ProfessionStoreProvider;
import app.repository.SsoRepository;
import app.repository.TeamRepository;
import app.repository.TeamStoreProvider;
import app.repository.VideoConferenceRepository;
import app.repository.UserRepository;
import app.repository.module.ExchangeRepository;
import app.repository.module.MineDexRepository;
import app.storage.SearchListInvalidationBus;
import app.core.MessagingPlugin;
import app.core.NotificationSecretStore;
import app.core.PermissionChecker;
import app.datasource2.SessionRepository;
import app.datasource2.SessionStateHolder;
import app.navigation2.Router;
import app.navigation2.RouterImpl;
import app.repository.MainRepository;
import app.datasource2.AccountStateHolder;
import app.datasource2.ChanStore;
import app.datasource2.DataStoreSessionCache;
import app.datasource2.ProfessionStore;
import app.datasource2.TeamRegistry;
import app.datasource2.TeamSessionStore;
import app.datasource2.UnreadStore;
import app.datasource2.UserStore;
import app.store.Store;
import fr.syvator.app.domain.entities.Config;
import fr.syvator.app.domain.entities.LightUser;
import fr.syvator.app.domain.entities.TeamAuthResponse;
import fr.syvator.app.domain.entities.User;
import fr.syvator.app.domain.websocket.TeamWebSocketState;
import fr.syvator.app.store.TeamStoreKey;
import results.Outcome;
import app.storage.AppModalManager;
import app.storage.AppResources;
import app.storage.DataStoreHelper;
import app.storage.EnvironmentProvider;
import app.storage.FileCacheManager;
import app.storage.PdlbEventBus;
import app.storage.SharedPreferencesHelper;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import fr.syvator.app.PandaLabApp;

/**
 * The app-wide component, written by hand: BaseApplication's component manager builds one from
 * the application module, and it injects the app. It is also the entry point that Hilt's managers
 * read from the application: activities get their retained component from it (Hilt's
 * ActivityRetainedComponentManager, and HiltViewModelFactory through ViewModelComponentProvider),
 * fragments the get-context flag (Hilt's and DisableFragmentContextFix's), and ActionRunnable the file cache (FormProvider). The push
 * service's manager (ServiceComponentManager) gets its builder from it too.
 */
public final class AppComponent2 implements AppInjector, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        app.fragmentcontext.DisableFragmentContextFix.FlagProvider,
        app.hilt.components.ServiceComponentManager.ServiceEntryPoint,
        app.hilt.components.ViewModelComponentManager.ViewModelComponentProvider, app.ui.form3.FormProvider {

    /**
     * Wraps the application context; read back as the Application by the components below.
     */
    public final ApplicationContextModule appModule;

    public final AppComponent2 self = this;

    /*
     * The app-wide singletons that the activity, fragment and view-model components read: each is
     * created on its first get() and the same instance is handed out after that.
     */

    /** The scope of work that outlives any screen. */
    public final Provider<CoroutineScope> appScope = single(() ->
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));

    public final Provider<SharedPreferencesHelper> sharedPreferencesHelper = single(() -> new SharedPreferencesHelper(context()));

    public final Provider<EnvironmentProvider> environmentProvider = single(() -> new EnvironmentProvider(context()));

    public final Provider<AppResources> resourceHelper = single(() -> new AppResources(context()));

    /** What the screens share: open modals, sheets and drawer, the current destination. */
    public final Provider<AppUiState> appUiState = single(AppUiState::new);

    /** The app-wide bus that repositories post their events on. */
    public final Provider<PdlbEventBus> eventBus = single(PdlbEventBus::new);

    /** The DataStore files: account configuration, preferences, register session. */
    public final Provider<DataStoreHelper> dataStoreHelper = single(() -> new DataStoreHelper(appScope.get(), context()));

    /** The app's file cache (attachments, photos), which the FileProvider serves. */
    public final Provider<FileCacheManager> fileCacheManager = single(() -> new FileCacheManager(context()));

    /*
     * The in-memory stores of the signed-in account and its teams. Each Store below is one
     * instance that every holder of it shares (the user slugs are written by TeamSessionStore and
     * UserStore alike).
     */
    public final Provider<Store<String, Config>> configStore = single(Store::new);
    public final Provider<Store<String, Outcome<TeamAuthResponse>>> sessionStateStore = single(Store::new);
    public final Provider<Store<String, TeamWebSocketState>> teamWsStateStore = single(Store::new);
    public final Provider<Store<String, String>> userSlugStore = single(Store::new);
    public final Provider<Store<TeamStoreKey, User>> userEntityStore = single(Store::new);
    public final Provider<Store<TeamStoreKey, LightUser>> lightUserStore = single(Store::new);

    public final Provider<AccountStateHolder> accountDataSource = single(AccountStateHolder::new);
    public final Provider<TeamRegistry> teamRegistry = single(TeamRegistry::new);
    public final Provider<ChanStore> chanStore = single(ChanStore::new);
    public final Provider<UnreadStore> unreadStore = single(UnreadStore::new);
    public final Provider<TeamSessionStore> teamSessionStore = single(() -> new TeamSessionStore(
            appScope.get(), configStore.get(), sessionStateStore.get(), teamWsStateStore.get(), userSlugStore.get()));
    public final Provider<DataStoreSessionCache> dataStoreSessionCache = single(() -> new DataStoreSessionCache(dataStoreHelper.get()));

    /** Queues the modal screens (UiEvent) until MainActivity collects them. */
    public final Provider<AppModalManager> appModalManager = single(() -> new AppModalManager(
            appScope.get(), appUiState.get(), accountDataSource.get(), dataStoreSessionCache.get(), teamSessionStore.get()));

    /** The app's Moshi (SsoSerializersFactory's adapters, then Kotlin reflection), for the API and the stores that keep JSON. */
    public final Provider<Moshi> moshi = single(() -> MoshiBuilderModule.INSTANCE.provideMoshi(NetworkModule.INSTANCE.provideMoshiBuilder()));

    /** The profession list, read once from its bundled file with the app's adapters. */
    public final Provider<ProfessionStore> professionStore = single(() -> {
        return new ProfessionStore(context(), NetworkModule.INSTANCE.provideMoshiBuilder(), resourceHelper.get());
    });

    public final Provider<UserStore> userStore = single(() -> new UserStore(
            professionStore.get(), userEntityStore.get(), lightUserStore.get(), userSlugStore.get()));

    /** The push service's plugin: payload decrypter (the notification secrets, opened on first use), JSON mapper, event bus. */
    public final Provider<MessagingPlugin> firebaseMessagingPlugin = single(() -> new MessagingPlugin(context(),
            () -> new NotificationSecretStore(this.secretPreferences.get()), moshi.get(), eventBus.get()));
    public final Provider<PermissionChecker> permissionChecker = single(() -> new PermissionChecker(
            context(), appUiState.get(), accountDataSource.get(), dataStoreHelper.get(), resourceHelper.get(), firebaseMessagingPlugin.get()));
    /** The locked sessions of the account. */
    public final Provider<SessionStateHolder> lockedSessionDataSource = single(SessionStateHolder::new);
    /** The pending external (SSO) authentication, kept in the data store. */
    public final Provider<SessionRepository> externalSsoDataSource = single(() -> new SessionRepository(dataStoreHelper.get()));

    /** The one router of the app: routes, guards and modals, read by every screen. */
    public final Provider<Router> router = single(() -> new RouterImpl(
            appScope.get(), appUiState.get(), appModalManager.get(), permissionChecker.get(),
            dataStoreHelper.get(), eventBus.get(), sharedPreferencesHelper.get(),
            accountDataSource.get(), dataStoreSessionCache.get(), externalSsoDataSource.get(),
            lockedSessionDataSource.get(), teamSessionStore.get(), teamRegistry.get(), userStore.get()));

    /** The unread counts and the team list that the main screen shows. */
    public final Provider<MainRepository> mainRepository = single(() -> new MainRepository(
            appScope.get(), router.get(), accountDataSource.get(), chanStore.get(), teamSessionStore.get(),
            teamRegistry.get(), unreadStore.get(), userStore.get()));

    /** The persisted cookies, shared by the HTTP client and the web views. */
    public final Provider<CookieSharedPreferencesHelper> cookieStore = single(() -> new CookieSharedPreferencesHelper(context(), moshi.get()));

    /*
     * The network: one cookie jar and one HTTP client for the balancer's Retrofit, whose base URL
     * is the stored environment's (or the stub server's override).
     */
    public final Provider<CookieJar> cookieJar = single(() -> new WebViewCookieJar(cookieStore.get(), new WebViewCookieHelper()));
    public final Provider<OkHttpClient> okHttpClient = single(() -> OkHttpClientModule.INSTANCE.provideOkHttpClient(
            cookieJar.get(), environmentProvider.get(),
            BalancerInterceptorModule.INSTANCE.provideBalancerUrlInterceptor(resourceHelper.get(), sharedPreferencesHelper.get())));
    public final Provider<Retrofit> retrofit = single(() -> NetworkModule.INSTANCE.provideRetrofit(
            okHttpClient.get(), moshi.get(), NetworkModule.INSTANCE.provideBaseUrl(sharedPreferencesHelper.get())));
    /** The teams' own Retrofit instances are built through this. */
    public final Provider<OkHttpClientFactory> okHttpClientFactory = single(() -> NetworkModule.INSTANCE.provideOkHttpClientFactory(
            cookieJar.get(), environmentProvider.get(), resourceHelper.get(), sharedPreferencesHelper.get()));
    public final Provider<RetrofitProvider> retrofitProvider = single(() -> NetworkModule.INSTANCE.provideRetrofitProvider(
            NetworkModule.INSTANCE.provideMoshiBuilder(), okHttpClientFactory.get()));
    /** The account API of the balancer (the components read it under this name). */
    public final Provider<AccountApi> balancerApi = single(() -> NetworkModule.INSTANCE.provideAccountApi(retrofit.get()));
    /** The service status that the main screen's badge and the status screen show. */
    public final Provider<StatusRepository> statusRepository = single(() -> new StatusRepository(retrofit.get().create(HealthApi.class)));

    /** Each team's services, filled when its session comes in. */
    public final Provider<Store<String, ServiceRegistry>> teamApiStore = single(NetworkModule.INSTANCE::provideTeamApiStore);

    /* The per-team caches that a session fills and a logout clears. */
    public final Provider<UserAvailabilityStore> userAvailabilityStore = single(UserAvailabilityStore::new);
    public final Provider<TeamStores> teamStores = single(TeamStores::new);
    public final Provider<ExchangeStore> exchangeStore = single(ExchangeStore::new);
    public final Provider<MineDexStore> mineDexStore = single(MineDexStore::new);
    /** The pain-care form constants that the MineDex view models read. */
    public final Provider<app.datasource2.MineDexConstantsRepository> mineDexConstantsRepository = single(app.datasource2.MineDexConstantsRepository::new);
    public final Provider<EntityStore> entityStore = single(EntityStore::new);
    public final Provider<SurveyStores> surveyStores = single(SurveyStores::new);
    public final Provider<SearchListInvalidationBus> searchListInvalidationBus = single(SearchListInvalidationBus::new);
    public final Provider<SharedFilesStore> sharedFilesStore = single(SharedFilesStore::new);

    /* The repositories over them, one each for the app. */
    public final Provider<BalancerRepository> balancerRepository = single(() -> new BalancerRepository(
            balancerApi.get(), accountDataSource.get(), dataStoreSessionCache.get(), teamApiStore.get(), retrofitProvider.get(),
            firebaseMessagingPlugin.get(), sharedPreferencesHelper.get()));
    public final Provider<SsoRepository> externalSsoRepository = single(() -> new SsoRepository(
            accountDataSource.get(), balancerApi.get(), externalSsoDataSource.get()));
    public final Provider<AccountRepository> accountRepository = single(() -> new AccountRepository(accountDataSource.get()));
    public final Provider<TeamRepository> teamRepository = single(() -> new TeamRepository(teamRegistry.get()));
    public final Provider<UserRepository> userRepository = single(() -> RepositoryModule.INSTANCE.provideUserRepository(
            userStore.get(), teamApiStore.get(), userAvailabilityStore.get(), unreadStore.get(), teamRegistry.get()));
    public final Provider<ProfessionStoreProvider> professionStoreProvider = single(() -> RepositoryModule.INSTANCE.provideMedicalEncyclopediaRepository(
            professionStore.get(), resourceHelper.get(), teamApiStore.get()));
    public final Provider<ChanRepository> chanRepository = single(() -> new ChanRepository(
            appScope.get(), eventBus.get(), teamApiStore.get(), chanStore.get(), unreadStore.get()));
    public final Provider<PatientRepository> patientRepository = single(() -> new PatientRepository(
            teamStores.get(), teamSessionStore.get(), userStore.get(), teamApiStore.get(), searchListInvalidationBus.get()));
    public final Provider<ExchangeRepository> exchangeRepository = single(() -> RepositoryModule.INSTANCE.provideExchangeRepository(exchangeStore.get(), teamApiStore.get()));
    public final Provider<MineDexRepository> mineDexRepository = single(() -> RepositoryModule.INSTANCE.provideMineDexRepository(mineDexStore.get(), teamApiStore.get()));
    public final Provider<DirectoryEntityRepository> directoryEntityRepository = single(() -> RepositoryModule.INSTANCE.provideDirectoryRepository(
            appScope.get(), entityStore.get(), teamApiStore.get()));
    public final Provider<ApiStoreRepository> apiStoreRepository = single(() -> new ApiStoreRepository(sharedFilesStore.get(), teamApiStore.get()));
    public final Provider<PrescriptionCacheManager> prescriptionCacheManager = single(() -> new PrescriptionCacheManager(searchListInvalidationBus.get()));
    public final Provider<VideoConferenceStore> videoConferenceStore = single(VideoConferenceStore::new);
    public final Provider<UserMedicalShareDataSource> userMedicalShareDataSource = single(() -> new UserMedicalShareDataSource(teamSessionStore.get(), userStore.get()));
    /** The prescriptions of a team (TeamStoreProvider is its other name). */
    public final Provider<TeamStoreProvider> teamStoreProvider = single(() -> new TeamStoreProvider(
            prescriptionCacheManager.get(), teamApiStore.get(), userStore.get()));
    /** The video conferences of a team (VideoConferenceRepository is its other name). */
    /** The teams' medical shares (UMS) and the certification state. */
    public final Provider<app.repository.UserMedicalShareRepository> userMedicalShareRepository = single(() -> new app.repository.UserMedicalShareRepository(
            teamApiStore.get(), teamSessionStore.get(), userMedicalShareDataSource.get()));
    public final Provider<app.repository.CertificationRepository> certificationRepository = single(() -> new app.repository.CertificationRepository(
            dataStoreSessionCache.get()));
    /** The team's med-app lists (session config, user and medical-share caches combined) and the prescription doctors over them. */
    public final Provider<app.repository.TeamFlowsBuilder> teamFlowsBuilder = single(() -> new app.repository.TeamFlowsBuilder(
            teamSessionStore.get(), userStore.get(), userMedicalShareDataSource.get()));
    public final Provider<app.prescription.RxDoctorProvider> rxDoctorProvider = single(() -> new app.prescription.RxDoctorProvider(
            teamFlowsBuilder.get(), userRepository.get()));
    public final Provider<VideoConferenceRepository> videoConferenceRepository = single(() -> new VideoConferenceRepository(
            teamApiStore.get(), teamSessionStore.get(), userStore.get(), userSlugStore.get(), userMedicalShareDataSource.get(), videoConferenceStore.get()));
    /* Messages: their caches, the upload of attachments and the repository over them. */
    public final Provider<MessageStore> messageStore = single(() -> new MessageStore(eventBus.get()));
    public final Provider<TrackConversationCache> trackConversationCache = single(TrackConversationCache::new);
    public final Provider<Store<String, TargetMessage>> targetMessageStore = single(Store::new);
    public final Provider<Store<String, AttachmentMessageJob>> pendingChatMessageStore = single(Store::new);
    public final Provider<JobManager2> jobManager = single(JobManager2::new);
    /*
     * The CDN's client (uploads and downloads of files): the factory's, on sockets with a large send
     * buffer, each request's host the stored environment's CDN host, unless a base URL override
     * (a local stub server) keeps its own, as the balancer's client does.
     */
    public final Provider<OkHttpClient> cdnClient = single(() -> {
        OkHttpClient.Builder builder = okHttpClientFactory.get().createClient(null).newBuilder()
                .socketFactory(new app.networking.BufferedSocketFactory());
        if (app.storage.Environment.getBaseUrlOverride() == null) {
            builder.addInterceptor(new app.networking.BaseUrlInterceptor(resourceHelper.get(), sharedPreferencesHelper.get()));
        }
        return builder.build();
    });
    public final Provider<EphemeralUploadApi> ephemeralUploadApi = single(() -> retrofit.get().newBuilder().client(cdnClient.get()).build().create(EphemeralUploadApi.class));
    public final Provider<UploadFileUseCase> uploadFileUseCase = single(() -> new UploadFileUseCase(
            (app.di2.BaseApplication) context(), ephemeralUploadApi.get(), cdnClient.get(), fileCacheManager.get(),
            resourceHelper.get(), teamSessionStore.get()));
    public final Provider<MessageRepository> messageRepository = single(() -> new MessageRepository(
            new JsonProvider(), appScope.get(), uploadFileUseCase.get(), messageStore.get(), eventBus.get(), teamSessionStore.get(),
            targetMessageStore.get(), teamApiStore.get(), trackConversationCache.get(), pendingChatMessageStore.get(),
            jobManager.get(), userRepository.get()));
    /** The app's secret (PIN and keys), kept in its own preferences. */
    public final Provider<SecretPreferences> secretPreferences = single(() -> new SecretPreferences((app.di2.BaseApplication) context()));
    public final Provider<SecretStore> secretStore = single(() -> new SecretStore(secretPreferences.get()));
    public final Provider<RegisterRepository> registerRepository = single(() -> new RegisterRepository(
            appScope.get(), balancerApi.get(), externalSsoDataSource.get()));
    public final Provider<PatientSurveyRepository> patientSurveyRepository = single(() -> new PatientSurveyRepository(
            teamApiStore.get(), teamSessionStore.get(), surveyStores.get()));

    /* The session: the team sockets, the local database and every cache that a logout clears. */
    public final Provider<ContactStore> contactStore = single(ContactStore::new);
    public final Provider<ScopedNotificationCache> scopedNotificationCache = single(ScopedNotificationCache::new);
    public final Provider<TeamSummaryStore> teamSummaryStore = single(TeamSummaryStore::new);
    public final Provider<Store<String, Announcement>> announcementStore = single(Store::new);
    public final Provider<ChatInputSaver> chatInputSaver = single(() -> new ChatInputSaver(dataStoreHelper.get()));
    /** The chat screen's recorder, copier of shared files (into the file cache) and conversation tracker. */
    public final Provider<helpers.AudioRecorder> audioRecorder = single(() -> new helpers.AudioRecorder(context(), new app.media.FileStorage(context())));
    public final Provider<app.repository.ShareRepository> shareRepository = single(() -> new app.repository.ShareRepository(
            context(), fileCacheManager.get(), FileCacheManager.AUTHORITY));
    public final Provider<app.repository.TrackRepository> trackRepository = single(() -> RepositoryModule.INSTANCE.provideTrackRepository(
            trackConversationCache.get(), scopedNotificationCache.get(), teamApiStore.get()));
    /**
     * Where SQLCipher's native library cannot load (a JVM host such as Robolectric), set this (or the
     * system property syvator.plainDatabase) and the database opens without encryption.
     */
    public static boolean plainDatabase = Boolean.getBoolean("syvator.plainDatabase");
    public final Provider<AppDatabase> appDatabase = single(() -> plainDatabase
            ? androidx.room.Room.databaseBuilder(context(), AppDatabase.class, "app_db").build()
            : DatabaseModule.INSTANCE.createDatabase(context(), secretPreferences.get()));
    public final Provider<WebSocketManagerFactory> webSocketManagerFactory = single(() -> new WebSocketManagerFactory(
            appScope.get(), accountDataSource.get(), okHttpClientFactory.get(), eventBus.get(), environmentProvider.get(),
            resourceHelper.get(), chanStore.get(), contactStore.get(), entityStore.get(), exchangeStore.get(),
            messageStore.get(), scopedNotificationCache.get(), teamSummaryStore.get(), mineDexStore.get(), teamStores.get(),
            surveyStores.get(), prescriptionCacheManager.get(), sharedFilesStore.get(), searchListInvalidationBus.get(),
            teamSessionStore.get(), trackConversationCache.get(), unreadStore.get(), userStore.get(),
            userMedicalShareDataSource.get(), userAvailabilityStore.get(), videoConferenceStore.get()));
    public final Provider<java.util.Set<SessionCache>> sessionCaches = single(() -> new java.util.LinkedHashSet<>(java.util.Arrays.asList(
            chanStore.get(), contactStore.get(), dataStoreSessionCache.get(), entityStore.get(), exchangeStore.get(),
            messageStore.get(), mineDexStore.get(), prescriptionCacheManager.get(), scopedNotificationCache.get(),
            sharedFilesStore.get(), surveyStores.get(), teamSessionStore.get(), teamStores.get(), teamSummaryStore.get(),
            trackConversationCache.get(), unreadStore.get(), userAvailabilityStore.get(), userMedicalShareDataSource.get(),
            userStore.get(), videoConferenceStore.get())));
    /** The teams' sessions: sync, sockets, lock and logout. */
    public final Provider<app.repository.SessionRepository> sessionRepository = single(() -> new app.repository.SessionRepository(
            context(), appScope.get(), appUiState.get(), chatInputSaver.get(), appDatabase.get(), dataStoreHelper.get(),
            fileCacheManager.get(), balancerRepository.get(), eventBus.get(), router.get(), secretStore.get(),
            retrofitProvider.get(), webSocketManagerFactory.get(), teamApiStore.get(), accountDataSource.get(),
            announcementStore.get(), sessionCaches.get(), dataStoreSessionCache.get(), externalSsoDataSource.get(),
            lockedSessionDataSource.get(), teamSessionStore.get(), teamRegistry.get(), pendingChatMessageStore.get(),
            jobManager.get()));

    /** The team module repositories (RepositoryModule's providers where it has one), contacts, prescription items and bug reports. */
    public final Provider<app.repository.ContactRepository> contactRepository = single(() -> RepositoryModule.INSTANCE.provideContactRepository(
            contactStore.get(), teamApiStore.get()));
    public final Provider<app.repository.module.AsthmaRepository> asthmaRepository = single(() -> new app.repository.module.AsthmaRepository(
            teamApiStore.get()));
    public final Provider<app.repository.module.PelbeVanRepository> pelbeVanRepository = single(() -> RepositoryModule.INSTANCE.providePelbeVanRepository(
            teamSummaryStore.get(), teamApiStore.get(), userSlugStore.get()));
    public final Provider<app.repository.module.SurveyRepository> surveyRepository = single(() -> RepositoryModule.INSTANCE.provideSurveyRepository(
            teamApiStore.get()));
    public final Provider<app.repository.module.VhcRepository> vhcRepository = single(() -> RepositoryModule.INSTANCE.provideVhcRepository(
            teamApiStore.get()));
    public final Provider<app.prescription.RxItemProvider> rxItemProvider = single(() -> new app.prescription.RxItemProvider(
            teamFlowsBuilder.get(), teamStoreProvider.get(), userRepository.get()));
    public final Provider<app.repository.RepositoryHolder> repositoryHolder = single(() -> new app.repository.RepositoryHolder(
            appScope.get(), retrofit.get().create(app.api.ReportingApi.class)));

    /** The balancer's socket (double authentication by push, sessions) and the pending double-auth requests. */
    public final Provider<app.repository.DoubleAuthCoordinator> doubleAuthCoordinator = single(() -> new app.repository.DoubleAuthCoordinator(
            appScope.get(), router.get()));
    public final Provider<app.networking.BalancerWebSocketManager> balancerWebSocketManager = single(() -> SessionModule.INSTANCE.provideBalancerWebSocketManager(
            accountDataSource.get(), appScope.get(), dataStoreSessionCache.get(), okHttpClient.get(), eventBus.get(),
            environmentProvider.get(), sharedPreferencesHelper.get(), doubleAuthCoordinator.get(), sessionRepository.get()));

    /** Team API calls without a store of their own (message search). */
    public final Provider<app.repository.TeamApiRepository> teamApiRepository = single(() -> new app.repository.TeamApiRepository(
            teamApiStore.get()));

    public AppComponent2(ApplicationContextModule appModule) {
        this.appModule = appModule;
    }

    private Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
    }

    private static <T> Provider<T> single(Provider<T> create) {
        return DoubleCheck.provider(create);
    }

    @Override
    public void injectApp(PandaLabApp app) {
        app.fileManager = fileCacheManager.get();
    }

    /** The push service's component builder (ServiceComponentManager reads it from the application). */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new app.builder.ServiceBuilder(this);
    }

    /** Hilt's ActivityRetainedComponentManager asks for this once per activity ViewModelStore. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponentBuilder(this);
    }

    /**
     * No binding sets the flag, so the set is empty and Hilt keeps its default behaviour for the
     * fragments' context.
     */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    /** DisableFragmentContextFix's reading of the same flag: no binding, an empty set. */
    @Override
    public java.util.Set<Boolean> getFlags() {
        return java.util.Collections.emptySet();
    }

    /** FormProvider: the app's file cache. */
    @Override
    public FileCacheManager getForm() {
        return fileCacheManager.get();
    }
}
