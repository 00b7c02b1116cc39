/*
 * Provider subtype that ScopedProvider.wrap takes as the delegate to cache.
 */
package di.scoped;

public interface DelegateFactory<T> extends javax.inject.Provider<T> {
}
