/*
 * Collects the repository's event bus and tears down message-sending work kept in
 * MessageRepository. On ClearApp, the handler cancels the repository job and every send job, then
 * empties the send maps. On RemoveUserFromChan, it cancels only the send jobs, attachment jobs and
 * queued requests whose key equals the event's key. All other events are ignored. The handler
 * changes the repository's maps and fields in place.
 */
package app.repository

import app.braterel.createEmptyModal
import app.chat.AttachmentMessageJob
import kotlinx.coroutines.flow.FlowCollector
import app.storage.AppEvent
import app.thread.TagDispatchTask
import tasks.TaskRunnable
import timber.log.Timber

class MessageEventCollector(
    private val repository: MessageRepository
) {
    class MessageEventHandler(
        private val repository: MessageRepository
    ) : FlowCollector<AppEvent> {
        override suspend fun emit(value: AppEvent) {
            when (value) {
                is AppEvent.ClearApp -> {
                    // The old job is cancelled before a fresh one from createEmptyModal takes its
                    // place, so the repository still holds a job after clearing.
                    repository.job.cancel(null)
                    repository.job = createEmptyModal()
                    for ((_, job) in repository.sendJobs) {
                        job.cancel(null)
                    }
                    repository.sendJobs.clear()
                    repository.sendMessageQueue.clear()
                    repository.queueLocked.set(false)
                }
                is AppEvent.RemoveUserFromChan -> {
                    val messageKey = value.key
                    // The stamp ties together the log lines of one removal.
                    val stamp = System.currentTimeMillis().toString()

                    val queueKeys = repository.sendJobs.keys
                    // filter copies the matching keys into a list, so sendJobs is not changed
                    // while its key set is being iterated.
                    val keysToProcess = queueKeys.filter { it.key == messageKey }
                    for (dispatchKey in keysToProcess) {
                        repository.sendJobs.remove(dispatchKey)?.cancel(null)
                    }

                    val jobMap = repository.jobManager.jobs
                    val currentJobs = LinkedHashMap<String, AttachmentMessageJob>()
                    for ((jobId, job) in jobMap) {
                        if (job.storeKey.key == messageKey) {
                            currentJobs.put(jobId, job)
                        }
                    }

                    for ((_, job) in currentJobs) {
                        val uuid = job.uuid
                        // Cancellation goes by uuid tag, so jobs without a uuid are not cancelled
                        // here.
                        if (uuid != null) {
                            Timber.w("cancelAll-$stamp: before cancel job $uuid")
                            val workScheduler = repository.workScheduler
                            // Cancellation is run on the scheduler's executor
                            workScheduler.executor.execute(
                                TaskRunnable(1, workScheduler, TagDispatchTask(workScheduler, uuid.toString()))
                            )
                        }
                    }

                    Timber.w("cancelAll-$stamp: before synchronized")
                    // Locking sendMessageQueue keeps the removePending calls and the clearing of
                    // the list together for other code that synchronizes on the same map.
                    synchronized(repository.sendMessageQueue) {
                        Timber.w("cancelAll-$stamp: in synchronized")
                        val requests = repository.sendMessageQueue[messageKey]
                        if (requests != null) {
                            for (request in requests) {
                                val msgId = request.messageId
                                // Requests without a messageId are cleared from the queue without
                                // a removePending call.
                                if (msgId != null) {
                                    repository.dataSource.removePending(messageKey, msgId)
                                }
                            }
                            requests.clear()
                        }
                    }
                    Timber.w("cancelAll-$stamp: after synchronized")
                }
                else -> {}
            }
        }
    }

    suspend fun run() {
        val events = repository.eventBus.eventState
        events.collect(
            MessageEventHandler(repository)
        )
    }
}
