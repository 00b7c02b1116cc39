/*
 * Marks a JobQueue as finished while holding the queue's monitor. It then wakes every thread
 * waiting on that monitor and shuts down the queue's tag handler before releasing the lock.
 */
package app.thread;

import kotlin.Unit;

public final class JobFinishTask implements Runnable {
    public final JobQueue jobQueue;

    @Override
    public final void run() {
        JobQueue jobQueue = this.jobQueue;
        synchronized (jobQueue) {
            jobQueue.finished = true;
            jobQueue.notifyAll();
            jobQueue.tagHandler.shutdown();
            Unit unit = Unit.INSTANCE;
        }
    }

    public JobFinishTask(JobQueue jobQueue) {
        this.jobQueue = jobQueue;
    }
}
