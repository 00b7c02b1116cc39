package tasks

import app.thread.JobQueue

/**
 * Runs [task] for [queue] under the queue's lock, where JobFinishTask sets `finished`: a task handed on
 * once the queue has finished does nothing. [kind] is the queue operation; the message repository
 * (MessageEventCollector) hands its job cancellations on as kind 1.
 */
class TaskRunnable(val kind: Int, private val queue: JobQueue, private val task: Runnable) : Runnable {
    override fun run() {
        synchronized(queue) {
            if (!queue.finished) task.run()
        }
    }
}
