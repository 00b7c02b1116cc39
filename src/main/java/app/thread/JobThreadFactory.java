/*
 * Makes every job thread a PriorityThread named medapp-JobManager, so all threads from this
 * factory share one name.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class JobThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, "medapp-JobManager");
    }
}
