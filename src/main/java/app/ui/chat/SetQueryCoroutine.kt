/*
 * Waits 250 ms, then sets the search query in chanMembersRequest and resets page to 1. If the
 * coroutine is cancelled during the delay, no update happens.
 */
package app.ui.chat

import fr.syvator.app.ui.chat.details.ChatDetailsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class SetQueryCoroutine(val viewModel: ChatDetailsViewModel, val query: String?) {

  suspend operator fun invoke() {
    delay(250)
    viewModel.chanMembersRequest.update {
      it.copy(filters = it.filters.copy(query = query), page = 1)
    }
  }
}
