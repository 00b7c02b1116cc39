package app.inject;

/**
 * An interface for getting generated component instances.
 */
public interface ComponentSupplier<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {

    /**
     * Each fragment base creates its manager once under a lock and hands back what that manager
     * returns.
     */
    T getComponent();

    /**
     * The same component under the name Hilt's EntryPoints, DefaultViewModelFactories and the
     * fragment managers ask for (a host or fragment must be a GeneratedComponentManager).
     */
    @Override
    default T generatedComponent() {
        return getComponent();
    }
}
