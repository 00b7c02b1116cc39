/*
 * Handles the button of the message-not-sent dialog using the message repository behind the
 * dialog's view model. The retry path cancels the old send job, looks up the temporary message and
 * its stored request, and hands both to retryMessage. The cancel path removes the send job, the
 * pending data with its scheduled work, the pending message and its queue entry. It then calls
 * onMessageSent if a job had been in progress.
 */
package app.chat

import android.content.DialogInterface
import app.store.KeyedStoreEntry
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.SendStatus
import timber.log.Timber

/**
 * Acts on the dialog's current dismissAction entry. Nothing happens when it is null or when the
 * status is neither SENDING (the button cancels) nor FAILED (it retries).
 */
class RetryOrCancelClickListener(val dialog: MessageNotSentDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // A non-null dismissAction of another type fails this cast with ClassCastException.
        val data: KeyedStoreEntry = dialog.dismissAction.value as KeyedStoreEntry? ?: return
        when (dialog.sendStatusState.value) {
            SendStatus.SENDING -> cancelSend(data)
            SendStatus.FAILED -> retrySend(data)
            else -> {}
        }
    }

    private fun retrySend(value: KeyedStoreEntry) {
        // The tag only links the log lines of one call.
        val requestTag = System.currentTimeMillis().toString()
        dialog.viewModel.messageRepository.run {
            // Cancel active job, removing it from the send queue first
            sendJobs.remove(value)?.also { job ->
                if (job.isActive) {
                    // The entry leaves sendJobs whether or not the job was still active.
                    job.cancel(null)
                }
            }
            // Re send message
            val messageToSend: Message = dataSource
                .find(value.key)?.messages?.firstOrNull { it.id == value.id }
                ?: run {
                    Timber.Forest.w("Temp message not found")
                    // On this early return the old job has already been removed, and retryMessage
                    // is not called.
                    return
                }
            // Unlike the cancel path, retry reads the pending data without removing it.
            val messageData = pendingChatMessageStore.get(value.dataKey)
                ?: run {
                    Timber.Forest.w("Message data not found")
                    return
                }
            Timber.Forest.w("retrySend-$requestTag: before retryMessageInternal")
            retryMessage(value.key, messageData.request, messageToSend)
        }
    }

    private fun cancelSend(value: KeyedStoreEntry) {
        val requestTag = System.currentTimeMillis().toString()
        dialog.viewModel.messageRepository.run {
            // This records whether sendJobs held a job for this entry, which decides whether
            // onMessageSent runs at the end.
            var isSending = false
            // First remove from send queue
            sendJobs.remove(value)?.also { job ->
                job.cancel(null)
                isSending = true
            }
            // Cancel the scheduled job if any
            pendingChatMessageStore.remove(value.dataKey)?.uuid?.also { uuid ->
                Timber.Forest.w("cancelSend-$requestTag: before cancel job $uuid")
                val workId = uuid.toString()
                // The work entry is removed on the job manager's executor, so it can finish after
                // this method returns.
                jobManager.executor.execute { jobManager.jobs.remove(workId) }
            }
            // Delete message
            dataSource.removePending(value.key, value.id)
            Timber.Forest.w("cancelSend-$requestTag: before synchronized")
            // The queue is locked while the entry is removed by equality.
            synchronized(sendMessageQueue) {
                Timber.Forest.w("cancelSend-$requestTag: in synchronized")
                sendMessageQueue[value.key]?.removeIf { it == value }
            }
            Timber.Forest.w("cancelSend-$requestTag: after synchronized")
            if (isSending) {
                Timber.Forest.w("cancelSend-$requestTag: before onMessageSent")
                onMessageSent(value.key)
            }
        }
    }
}
