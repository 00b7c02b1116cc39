package app.thread

import app.chat.AttachmentMessageJob
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Takes the attachment send jobs on its own executor and keeps them by job id until they are
 * removed, so that a chan's jobs can be found and cancelled; each job taken is run by [runner].
 */
class JobManager2(val executor: Executor = Executors.newSingleThreadExecutor()) {
    val jobs: MutableMap<String, AttachmentMessageJob> = ConcurrentHashMap()

    /** Runs a job under its id: the message repository hands its attachment send here when it is built. */
    lateinit var runner: (String, AttachmentMessageJob) -> Unit

    fun process(wrapper: AttachmentJobWrapper) {
        jobs[wrapper.id] = wrapper.job
        runner(wrapper.id, wrapper.job)
    }
}
