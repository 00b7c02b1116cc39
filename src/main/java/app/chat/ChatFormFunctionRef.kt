/*
 * One function object with two behaviours, picked by which constructor built it. Built from a
 * ChatViewModel, it sets the argument as the message being replied to. Built from a
 * PelbeVanActionValidationViewModel, it submits the current form once with the argument text as
 * extra data and then resets the view model.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.pelbevan.ui.PelbeVanActionValidationViewModel
import app.pelbevan.ui.completeValidation
import app.pelbevan.ui.reset
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatViewModel
import io.github.brarotro.kotoseform.Condition
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatFormFunctionRef private constructor(private val kind: Int, private val receiver: Any) : Function1<Any?, Any> {

  constructor(viewModel: ChatViewModel) : this(0, viewModel)

  internal constructor(viewModel: PelbeVanActionValidationViewModel) : this(1, viewModel)

  override fun invoke(arg: Any?): Any {
    // kind is fixed by the constructor: 0 for the chat view model, 1 for the validation view
    // model.
    when (kind) {

      0 -> {
        (receiver as ChatViewModel).setReply(arg as ChatMessage)
        return Unit
      }
      else -> {
        val text = arg as String
        val viewModel = receiver as PelbeVanActionValidationViewModel
        val state = viewModel.mutableState
        val form = state.value.form
        // Skips the call when there is no form or a send is already in progress, so repeated taps
        // submit only once.
        if (form != null && !state.value.isFormBeingSent) {
          state.update { it.copy(isFormBeingSent = true) }
          // Submit buttons stay disabled while the form is being sent
          val submitButtons = form.fields.value.filter { field -> field.tag?.contains("submit-button") == true }
          submitButtons.forEach { field -> field.enabledCondition = Condition.False }
          // completeValidation runs before reset, so the form state is cleared only after the text
          // has been sent.
          viewModel.viewModelScope.launch {
            viewModel.completeValidation(extraData = text)
            viewModel.reset()
          }
        }

        return Unit
      }
    }
  }
}
