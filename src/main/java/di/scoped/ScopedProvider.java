/*
 * Wraps a delegate so that, after the first get that returns normally, the same value comes back
 * on every call and the delegate is dropped; a delegate that throws leaves the wrapper
 * uninitialized for a retry.
 */
package di.scoped;

public final class ScopedProvider<T> implements javax.inject.Provider<T> {
    /**
     * Sentinel compared by identity, so a delegate that returns null still has null cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile DelegateFactory<T> delegate;
    public volatile Object cachedValue;

    public static javax.inject.Provider wrap(DelegateFactory delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider provider = new ScopedProvider<>();
        provider.cachedValue = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    // Double-checked lazy initialization; the delegate is released once the value is cached.
    @Override
    public T get() {
        Object result;
        Object current = cachedValue;
        Object uninitialized = UNINITIALIZED;
        // Fast path reads the volatile field once without locking.
        if (current != uninitialized) {
            return (T) current;
        }
        synchronized (this) {
            result = cachedValue;
            if (result == uninitialized) {
                result = (T) delegate.get();
                // The delegate may call back into this get on the same thread, since the lock is
                // reentrant; if that inner call stored a different value, the cycle is reported
                // rather than overwritten.
                Object reentrant = cachedValue;
                if (reentrant != uninitialized && reentrant != result) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + reentrant + " & " + result + ". This is likely due to a circular dependency.");
                }
                cachedValue = result;
                delegate = null;
            }
        }
        return (T) result;
    }
}
