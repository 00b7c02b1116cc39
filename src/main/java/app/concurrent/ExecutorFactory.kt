package app.concurrent

import android.os.Process
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Executors for the scheduler's work (`app.chat.SchedulerSupplier` kind 0, beside its Handler thread
 * at background priority).
 */
object ExecutorFactory {
    /** A single thread that runs the submitted tasks in turn at the Android thread [priority]. */
    @JvmStatic
    fun create(priority: Int): ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread({
            Process.setThreadPriority(priority)
            task.run()
        }, "ExecutorFactory-$priority")
    }
}
