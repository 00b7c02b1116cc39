package app.thread;

/**
 * Holds the attachment jobs' queue, whose executor runs the retries JobRetryTask schedules.
 */
public final class JobManager {
    public final JobQueue jobQueue;

    public JobManager(JobQueue jobQueue) {
        this.jobQueue = jobQueue;
    }
}
