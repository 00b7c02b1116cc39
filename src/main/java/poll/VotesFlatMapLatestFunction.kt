/*
 * Builds a lambda with a FlowCollector receiver that maps a message extra to poll rows, forwarding
 * everything from the chosen inner flow through emitAll. The voters' users are loaded by slug and
 * fed into PollOptionsFlow.
 */
package poll

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.poll.PollDataItem
import fr.syvator.app.ui.chat.poll.PollStateViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

fun votesFlatMapLatestFunction(
  viewModel: PollStateViewModel,
  slug: String,
): suspend FlowCollector<List<PollDataItem>>.(IMessage.Extra?) -> Unit = { extra ->
  emitAll(
    if (extra?.poll == null) {
      // No poll yields one empty list, which clears rows left from a previous extra.
      flowOf(emptyList<PollDataItem>())
    } else {
      PollOptionsFlow(
        viewModel.userRepository.getFullLightUsers(
          slug,
          // Slugs of every voter across all questions
          extra.poll.questions
            .flatMap { question -> question.votes.map { vote -> vote.by } }
        ),
        extra,
      )
    }
  )
}
