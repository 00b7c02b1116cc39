/*
 * Builds organized messages from the latest message page, flagging each message as the start of a
 * day and of a sender run. It then combines them with the conversation, stored-message and session
 * flows through OrganizedMessagesMerge, and emits all results to the collector. A null page emits
 * null, and an empty page emits an entry-less value without observing other sources.
 */
package app.repository

import app.flows.asNoRetryFlow
import app.keys.toTeamStoreKey
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.domain.entities.OrganizedMessage
import fr.syvator.app.domain.entities.OrganizedMessages
import fr.syvator.app.domain.entities.isTempMessage
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private suspend fun MessageRepository.organizedMessagesLatest(collector: FlowCollector<Any?>, latest: Messages?, key: MessageStoreKey) {
    val result = if (latest == null) flowOf(null) else {
        val latestMessage = latest.messages
        if (latestMessage.isEmpty()) {
            flowOf(OrganizedMessages(latest, listOf(), null))
        }
        else {
            val messages = latest.messages.mapIndexed { i, message ->
                val previous = latestMessage.getOrNull(i - 1)

                // True for the first message; otherwise only for a non-temporary message with a
                // sender whose b() differs from the previous one's.
                val firstOfDay = previous?.run {
                    (!message.isTempMessage &&
                            message.sender != null &&
                            dateTime.b() != message.dateTime.b())
                } ?: true

                // A run also restarts after a gap of over two minutes: previous at 10:00:00 and
                // this at 10:02:01 gives true, but 10:02:00 gives false.
                val firstBySender = previous?.run {
                    (!message.isTempMessage &&
                            message.sender != null &&
                            (sender != message.sender ||
                                    message.date.minusMillis(1000 * 60 * 2).isAfter(date)))
                } ?: true

                OrganizedMessage(
                    message = message,
                    firstOfDay = firstOfDay,
                    firstBySender = firstBySender,
                    flags = listOf(),
                    0,
                )
            }
            // The sub-place selects event or user conversations, both keyed by the team store key.
            val remoteFlow = when(key.subPlace) {
                MessageStoreKey.MessageSubPlace.EVENT -> trackDataSource.conversations.observe(key.toTeamStoreKey())
                MessageStoreKey.MessageSubPlace.USER -> trackDataSource.userConversations.observe(key.toTeamStoreKey())
            }.asNoRetryFlow()

            combine(
                flowOf(OrganizedMessages(latest, messages, null)),
                remoteFlow,
                trackDataSource.messages.observe(key),
                sessionDataSource.observeSession(key.team),
                OrganizedMessagesMerge()
            )
        }
    }

    collector.emitAll(result)
}
