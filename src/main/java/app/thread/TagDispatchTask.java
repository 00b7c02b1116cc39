/*
 * Calls the queue's tag handler for one tag on whichever thread runs this task. The handler is
 * read from the queue at run time, not when the task is built.
 */
package app.thread;

public final class TagDispatchTask implements Runnable {
    public final String tag;
    public final JobQueue jobQueue;

    public TagDispatchTask(JobQueue jobQueue, String tag) {
        this.jobQueue = jobQueue;
        this.tag = tag;
    }

    @Override
    public final void run() {
        this.jobQueue.tagHandler.handle(this.tag);
    }
}
