/*
 * Memoizing Provider wrapper that calls its delegate without locking. Concurrent first calls may
 * each run the delegate and receive different results, with the last store kept. Once the delegate
 * is cleared, readers return the stored instance.
 */
package provider;

public final class SingleCheckProvider<T> implements Provider<T> {

    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> provider;
    public volatile Object instance;

    public static <T> Provider<T> of(Provider<T> provider) {
        if (provider instanceof SingleCheckProvider) {
            return provider;
        }
        // A ScopedProvider already caches under a lock, so it is returned unwrapped.
        if (provider instanceof ScopedProvider) {
            return provider;
        } else {
            SingleCheckProvider singleCheckProvider = new SingleCheckProvider<>();
            singleCheckProvider.instance = SingleCheckProvider.UNINITIALIZED;
            singleCheckProvider.provider = provider;
            return singleCheckProvider;
        }
    }

    @Override
    public final T get() {
        Object result = this.instance;
        if (result == SingleCheckProvider.UNINITIALIZED) {
            javax.inject.Provider delegate = this.provider;
            // The delegate is cleared once another thread has stored the instance
            if (delegate == null) {
                return (T) this.instance;
            }
            result = delegate.get();
            this.instance = result;
            // Cleared after instance is written; both fields are volatile, so a thread that sees a
            // null delegate also sees the stored instance.
            this.provider = null;
        }
        return (T) result;
    }
}
