/*
 * Rebuilds the poll's display rows each time the user list changes: an optional title row, then
 * for each question a full-vote row followed by one row per vote. The extra is fixed when the flow
 * is made, so only new user lists trigger a new emission.
 */
package poll

import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.poll.PollDataItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollOptionsFlow(
  private val source: Flow<List<IAggregatedLightUser>>,
  private val extra: IMessage.Extra,
) : Flow<List<PollDataItem>> {

  override suspend fun collect(collector: FlowCollector<List<PollDataItem>>) {
    source.collect(PollOptionsFlowCollector(collector, extra))
  }

  class PollOptionsFlowCollector(
    private val collector: FlowCollector<List<PollDataItem>>,
    private val extra: IMessage.Extra,
  ) : FlowCollector<List<IAggregatedLightUser>> {
    override suspend fun emit(value: List<IAggregatedLightUser>) {
      val users = value
      collector.emit(
        mutableListOf<PollDataItem>().apply {
          extra.title?.also { title -> add(PollDataItem.Title(title)) }
          extra.poll?.questions?.forEach { question ->
            add(PollDataItem.FullVote(question))
            question.votes.forEach { vote ->
              val user = users.firstOrNull { candidate -> candidate.slug == vote.by }
              add(
                PollDataItem.User(
                  user = user,
                  // Falls back to the voter's handle when no label is known
                  label = user?.label ?: ("@" + vote.by),
                  vote = vote.at,
                )
              )
            }
          }
        }
      )
    }
  }
}
