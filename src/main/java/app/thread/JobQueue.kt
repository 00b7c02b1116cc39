package app.thread

import java.util.concurrent.Executor

/**
 * The attachment jobs' queue: [executor] runs its work, [tagHandler] receives the tags whose jobs
 * are cancelled (TagDispatchTask) and is shut down when the queue finishes (JobFinishTask), which
 * sets [finished] under the queue's lock and wakes its waiters.
 */
class JobQueue(@JvmField val executor: Executor, @JvmField val tagHandler: TagHandler) {
    @JvmField
    var finished = false
}
