package app.thread;

/**
 * Receives one tag per call from TagDispatchTask.
 */
public interface TagHandler {
    void handle(String str);
}
