package app.inject;

/**
 * An interface for getting generated component instances.
 */
public interface ComponentSupplier<T> {

    /**
     * Each fragment base creates its manager once under a lock and hands back what that manager
     * returns.
     */
    T getComponent();
}
