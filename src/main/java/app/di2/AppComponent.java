package app.di2;

import app.builder.ActivityBuilder;
import app.datasource2.OrganizationFormStore;
import app.forms2.RegisterRepository;
import app.ui.auth.NetworkClient;

// Component holding scoped providers and creating the activity component builder.
public final class AppComponent extends AppComponentRoot {

    /**
     * Set once in the constructor; the SwitchingProviders and the builders from b() read their
     * dependencies through this component.
     */
    public final AppComponent2 appComponent;

    public final AppComponent self = this;

    public final if_.c_2<ze.a_2> configProvider;

    public final if_.c_2<RegisterRepository> repositoryProvider;

    public final if_.c_2<OrganizationFormStore> fragmentProvider;

    public final if_.c_2<NetworkClient> storeProvider;

    public AppComponent(AppComponent2 appComponent) {
        this.appComponent = appComponent;

        // The index passed to each SwitchingProvider picks the case in its get(). Renumbering here
        // means renumbering the switch, or a provider returns the wrong type.
        this.configProvider = if_.a_2.a(new SwitchingProvider<ze.a_2>(appComponent, 0));
        this.repositoryProvider = if_.a_2.a(new SwitchingProvider<RegisterRepository>(appComponent, 1));
        this.fragmentProvider = if_.a_2.a(new SwitchingProvider<OrganizationFormStore>(appComponent, 2));
        this.storeProvider = if_.a_2.a(new SwitchingProvider<NetworkClient>(appComponent, 3));
    }

    @Override
    public final ze.a_2 a() {
        return configProvider.get();
    }

    @Override
    public final ActivityBuilder b() {
        ActivityBuilder builder = new ActivityBuilder();
        builder.appComponent = appComponent;
        builder.component = self;
        return builder;
    }

    public static final class SwitchingProvider<T> implements if_.c_2<T> {

        public final AppComponent2 appComponent;

        public final int index;

        public SwitchingProvider(AppComponent2 appComponent, int index) {
            this.appComponent = appComponent;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // get() itself keeps nothing: every call constructs a new object. An index with no
            // case throws AssertionError with that index.
            switch (index) {
            case 0:
                return (T) new df.e_2();

            case 1:
                // The three dependencies are fetched from the app-level component each time this
                // case runs.
                return (T) new RegisterRepository(appComponent.appScope.get(), appComponent.balancerApi.get(), appComponent.externalSsoDataSource.get());

            case 2:
                return (T) new OrganizationFormStore();

            case 3:
                return (T) new NetworkClient(appComponent.sessionDataSource.get());

            default:
                throw new AssertionError(index);
            }
        }
    }
}
