package tasks;

import app.thread.JobQueue;

/**
 * Work handed to a job queue's executor (the message repository's cancellation of a job by its
 * tag, JobRetryTask's retry): kind 1 runs [task] under the queue's lock unless the queue has
 * finished (JobFinishTask sets that under the same lock and shuts the tag handler down), so no tag
 * reaches a handler that has stopped. 1 is the only kind any caller passes.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final JobQueue jobQueue;
    public final Runnable task;

    public TaskRunnable(int kind, JobQueue jobQueue, Runnable task) {
        this.kind = kind;
        this.jobQueue = jobQueue;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                synchronized (jobQueue) {
                    if (!jobQueue.finished) {
                        task.run();
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("No task of kind " + kind);
        }
    }
}
