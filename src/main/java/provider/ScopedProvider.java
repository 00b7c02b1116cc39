/*
 * Memoizing wrapper around a Provider. The first get calls the delegate under this wrapper's lock,
 * stores the result and drops the delegate. Later calls return the stored value without locking.
 * UNINITIALIZED marks the empty state, so a null result is cached like any other.
 */
package provider;

public final class ScopedProvider<T> implements Provider<T> {

    public static final Object UNINITIALIZED;

    public volatile Provider<T> provider;
    public volatile Object instance;

    static {
        UNINITIALIZED = new Object();
    }

    public static <T> Provider<T> of(Provider<T> delegate) {
        if (delegate instanceof ScopedProvider) {
            // An existing ScopedProvider is returned as is, so repeated wrapping never stacks a
            // second cache or lock.
            return delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider<>();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = delegate;
        return scopedProvider;
    }

    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have stored the value while
                // this one waited.
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // If the delegate reaches this same provider again while creating, that inner
                    // call stores a value first. That value must be identical to this result, or
                    // IllegalStateException is thrown.
                    Object currentInstance = this.instance;
                    if (!(currentInstance == UNINITIALIZED || currentInstance == result)) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance + " & "
                                        + result + ". "
                                        + "This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping the delegate after caching lets it be garbage-collected.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
