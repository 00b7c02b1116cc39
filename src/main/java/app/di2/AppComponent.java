/*
 * Activity-retained component that holds four bindings: the retained lifecycle,
 * RegisterRepository, OrganizationFormStore and NetworkClient. It exposes the lifecycle under two
 * entry-point methods and gives itself, with AppComponent2, to each new ActivityBuilder. Each
 * binding is built by a SwitchingProvider that picks a constructor by index and pulls its inputs
 * from AppComponent2. DoubleCheck wraps every one, so each is created at most once per
 * AppComponent.
 */
package app.di2;

import app.builder.ActivityBuilder;
import app.datasource2.OrganizationFormStore;
import app.forms2.RegisterRepository;
import app.ui.auth.NetworkClient;

// Component holding scoped providers and creating the activity component builder.
public final class AppComponent extends AppComponentRoot implements app.hilt.components.ActivityComponentManager.ActivityEntryPoint, app.hilt.components.ViewModelComponentManager.ViewModelEntryPoint {

    /**
     * Set once in the constructor; the SwitchingProviders and the builders from
     * activityComponentBuilder() read their dependencies through this component.
     */
    public final AppComponent2 appComponent;

    /**
     * Handed to each ActivityBuilder, so the builder holds this retained component alongside
     * AppComponent2.
     */
    public final AppComponent self = this;

    /**
     * Index 0 gives one RetainedLifecycleImpl per AppComponent, served by both lifecycle getters
     * below.
     */
    public final dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> configProvider;

    public final dagger.internal.Provider<RegisterRepository> repositoryProvider;

    public final dagger.internal.Provider<OrganizationFormStore> fragmentProvider;

    public final dagger.internal.Provider<NetworkClient> storeProvider;

    public AppComponent(AppComponent2 appComponent) {
        this.appComponent = appComponent;

        // Each index must match its case in SwitchingProvider.get. A wrong index returns an object
        // of another type, which fails with ClassCastException where it is used. An index outside
        // 0 to 3 throws AssertionError on the first get.
        this.configProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(appComponent, 0));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<RegisterRepository>(appComponent, 1));
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<OrganizationFormStore>(appComponent, 2));
        this.storeProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NetworkClient>(appComponent, 3));
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return configProvider.get();
    }

    /**
     * The same retained lifecycle: ViewModelComponentManager's ComponentViewModel dispatches its
     * onCleared listeners through it when the activity's view models are cleared.
     */
    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getCleanupRegistry() {
        return configProvider.get();
    }

    @Override
    public final ActivityBuilder activityComponentBuilder() {
        // A fresh builder on every call; nothing about it is cached here.
        ActivityBuilder builder = new ActivityBuilder();
        builder.appComponent2 = appComponent;
        builder.appComponent = self;
        return builder;
    }

    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {

        public final AppComponent2 appComponent;

        public final int index;

        public SwitchingProvider(AppComponent2 appComponent, int index) {
            this.appComponent = appComponent;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // In this component every SwitchingProvider sits inside DoubleCheck, so each case runs
            // at most once per AppComponent. The AppComponent2 providers are read at that first
            // get, not at construction.
            switch (index) {
            case 0:
                return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

            case 1:
                return (T) new RegisterRepository(appComponent.appScope.get(), appComponent.balancerApi.get(), appComponent.externalSsoDataSource.get());

            case 2:
                return (T) new OrganizationFormStore();

            case 3:
                return (T) new NetworkClient(appComponent.teamSessionStore.get());

            default:
                // Reached only by an index outside 0 to 3; the error carries that index.
                throw new AssertionError(index);
            }
        }
    }
}
