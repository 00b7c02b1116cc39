package app.thread;

import qk.f0_2;

public final class JobFinishTask implements Runnable {
    public final JobQueue jobQueue;

    @Override
    public final void run() {
        JobQueue jobQueue = this.jobQueue;
        synchronized (jobQueue) {
            jobQueue.finished = true;
            jobQueue.notifyAll();
            jobQueue.tagHandler.shutdown();
            f0_2 unit = f0_2.a;
        }
    }

    public JobFinishTask(JobQueue jobQueue) {
        this.jobQueue = jobQueue;
    }
}
