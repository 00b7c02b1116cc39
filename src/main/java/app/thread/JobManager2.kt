package app.thread

import app.chat.AttachmentMessageJob
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Takes the attachment send jobs on its own executor and keeps them by job id until they are
 * removed, so that a chan's jobs can be found and cancelled.
 */
class JobManager2(val executor: Executor = Executors.newSingleThreadExecutor()) {
    val jobs: MutableMap<String, AttachmentMessageJob> = ConcurrentHashMap()

    fun process(wrapper: AttachmentJobWrapper) {
        jobs[wrapper.id] = wrapper.job
    }
}
