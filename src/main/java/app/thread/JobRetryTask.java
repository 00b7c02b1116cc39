/*
 * Schedules a retry for the JobManager's queue. It wraps the queue's tag handler in a d_2, builds
 * an a1_2 from the queue and that d_2, and submits it to the queue's executor without waiting for
 * it to finish.
 */
package app.thread;

import de.d_2;

import e6.a1_2;

import timber.log.Timber;

public final class JobRetryTask implements Runnable {
    public final JobManager jobManager;

    public JobRetryTask(JobManager jobManager) {
        this.jobManager = jobManager;
    }

    @Override
    public final void run() {
        Timber.a.f("Triggering a job retry.", new Object[0]);
        JobQueue jobQueue = this.jobManager.jobQueue;
        d_2 handlerTask = new d_2(1, jobQueue.tagHandler);
        a1_2 retryTask = new a1_2(1, jobQueue, handlerTask);
        jobQueue.executor.execute(retryTask);
    }
}
