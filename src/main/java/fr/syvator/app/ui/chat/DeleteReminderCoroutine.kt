package fr.syvator.app.ui.chat

import kotlinx.coroutines.flow.update
import results.Outcome

/**
 * ## DeleteReminderCoroutine
 *
 * A class that deletes the reminder of a message.
 *
 * @param viewModel the view model
 * @param messageId the message id
 * @param userId the user id
 */
class DeleteReminderCoroutine(private val viewModel:ChatMessageReminderViewModel,private val chatId:String, private val messageId: String, private val userId: String){

    suspend operator fun invoke(){
        val result = viewModel.messageRepository.deleteReminder(chatId, messageId, userId)

        // Failure clears loading and sets the error message. Success only sets dismiss, so loading
        // keeps whatever value it had.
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
