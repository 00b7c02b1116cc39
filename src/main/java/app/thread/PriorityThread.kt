package app.thread

/**
 * Class to set thread priority to background while running specified runnable
 */
internal class PriorityThread(runnable: Runnable, name: String) : Thread(runnable, name) {
    /**
     * Sets background priority for the duration of run, on the new thread only.
     */
    override fun run() {
        // This call changes the calling thread, so it must run here rather than in the
        // constructor, which runs on the creating thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
        super.run()
    }
}
