/*
 * Adapts a state flow of the pin author's user into a flow of tooltip resources, one for each user
 * value, each built by PinTooltipCollector.
 */
package app.chat

import fr.syvator.app.domain.entities.AggregatedLightUser
import fr.syvator.app.domain.entities.IMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.text.StringResource

class PinTooltipFlow(
    private val source: StateFlow<AggregatedLightUser?>,
    private val pin: IMessage.Pin,
) : Flow<StringResource> {

    override suspend fun collect(collector: FlowCollector<StringResource>) {
        // StateFlow collection never completes normally, so this flow runs until its collector is
        // cancelled.
        source.collect(PinTooltipCollector(collector, pin))
    }
}
