package fr.syvator.app.ui.chat

import app.repository.ApiPutReminderContinuation
import app.repository.invoke
import fr.syvator.app.domain.entities.PutMessageReminderRequest
import java.time.Instant
import kotlinx.coroutines.flow.update
import results.Outcome

/**
 * ## SetReminderCoroutine
 *
 * A class that sets a reminder for a message.
 *
 * @param viewModel the view model
 * @param chatId the team slug whose client sends the request
 * @param messageId the message id
 * @param reminderTime the time of the reminder
 * @param note the note of the reminder
 */
class SetReminderCoroutine(
    private val viewModel: ChatMessageReminderViewModel,
    private val chatId: String,
    private val messageId: String,
    private val reminderTime: Instant,
    private val note: String
) {
    suspend operator fun invoke() {

        // The reminder instant and note are sent as given, and nothing here checks that the time
        // lies in the future.
        val repository = viewModel.messageRepository
        val result = repository.runInDispatcher {
            ApiPutReminderContinuation(
                repository,
                chatId,
                messageId,
                PutMessageReminderRequest(
                    reminderTime,
                    note
                )
            ).invoke()
        }
        // Failure keeps the screen open with loading cleared and the error shown. Success only
        // flags dismiss, leaving loading unchanged.
        when (result) {
            is Outcome.OutcomeError -> viewModel.uiState.update { current ->
                current.copy(loading = false, error = result.error.errorMessage())
            }
            is Outcome.OutcomeSuccess<*> -> viewModel.uiState.update { current ->
                current.copy(dismiss = true)
            }
        }
    }
}
