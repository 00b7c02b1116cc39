package app.di2;

import android.content.Context;

import app.cookie.CookieSharedPreferencesHelper;
import app.core.AppUiState;
import app.json.DefaultAdaptersKt;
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
 * the application module, and it injects the app.
 */
public final class AppComponent2 implements AppInjector, dagger.hilt.internal.GeneratedComponent {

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

    /** Moshi with the app's adapters, for the stores that keep JSON. */
    public final Provider<Moshi> moshi = single(() -> {
        Moshi.Builder builder = new Moshi.Builder();
        DefaultAdaptersKt.addAdapters(builder, DefaultAdaptersKt.builtInAdapters);
        return builder.build();
    });

    /** The persisted cookies, shared by the HTTP client and the web views. */
    public final Provider<CookieSharedPreferencesHelper> cookieStore = single(() -> new CookieSharedPreferencesHelper(context(), moshi.get()));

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
    }
}
