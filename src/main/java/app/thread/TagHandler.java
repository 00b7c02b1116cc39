package app.thread;

/**
 * Receives one tag per call from TagDispatchTask.
 */
public interface TagHandler {
    void handle(String tag);

    /** Stops taking tags; JobFinishTask calls it when the queue finishes. */
    void shutdown();
}
