/*
 * Initializes the file cache manager once under its own monitor: the four setup steps run in
 * order, the initialized flag is set, and notifyAll wakes threads waiting on that same monitor,
 * which it may only do while holding the lock.
 */
package app.storage;

import timber.log.Timber;

public final class CacheInitializer implements Runnable {
    public final FileCacheManager cacheManager;

    public CacheInitializer(FileCacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public void run() {
        synchronized(cacheManager) {
            Timber.Forest log = Timber.Forest;
            log.i("Lock acquired...");
            // The flag is checked under the lock, so a second run only logs; if a step throws, the
            // flag stays false and no waiting thread is signalled.
            if (!cacheManager.initialized) {
                cacheManager.initializeCleanCache();
                log.i("initializeCleanCache done");
                cacheManager.cleanCacheSize(true);
                log.i("cleanCacheSize done");
                cacheManager.initializeCleanCacheFiles();
                log.i("initializeCleanCacheFiles done");
                cacheManager.saveCacheList();
                log.i("saveCacheList done");
                cacheManager.initialized = true;
                log.i("File manager initialized. Signal all locked threads...");
                cacheManager.notifyAll();
            } else {
                log.i("Already initialized.");
            }
        }
    }
}
