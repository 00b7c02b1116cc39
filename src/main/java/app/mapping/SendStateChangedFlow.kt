package app.mapping

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.SendStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether a watched message has just been sent: for each pair (before, now) of the message as
 * stored ([app.flow.pairwise]), true when it is sent now and was not before. [kind] is the merged
 * flow's kind; 1 (the not-sent dialog's, [app.chat.DismissNotSendDialogFlow]) is the only one
 * asked for.
 */
class SendStateChangedFlow(
    private val pairs: Flow<Pair<Message?, Message?>>,
    private val kind: Int,
) : Flow<Boolean> {
    init {
        require(kind == 1) { "unknown kind $kind" }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        pairs.collect { (before, now) ->
            collector.emit(before?.sendState != SendStatus.SENT && now?.sendState == SendStatus.SENT)
        }
    }
}
