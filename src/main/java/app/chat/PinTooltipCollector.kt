/*
 * Turns each author value from a user flow into a pin tooltip string resource and sends it
 * downstream. The resource holds the formatted pin date and the author.
 */
package app.chat

import app.flow.toLocalDateTime as toDateTime
import utils.DateFormats.dateTimeFormatter
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedLightUser
import fr.syvator.app.domain.entities.IMessage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector
import app.text.StringResource
import timber.log.Timber

class PinTooltipCollector(
    private val collector: FlowCollector<StringResource>,
    private val pin: IMessage.Pin,
) : FlowCollector<AggregatedLightUser?> {

    override suspend fun emit(value: AggregatedLightUser?) {
        // Uses the user's label when a user is present, otherwise the pin's own by value.
        val author = value?.label ?: pin.by

        val formattedDate = try {
            // If formatting fails, the error is logged as a warning and an empty date is used, so
            // a tooltip is still emitted.
            dateTimeFormatter.format(pin.date.toDateTime())
        } catch (e: Exception) {
            Timber.Forest.w(e)
            ""
        }

        val tooltip = StringResource(
            R.string.chat_message_pin_tooltip,
            persistentListOf(
                formattedDate,
                author,
            ),
        )

        collector.emit(tooltip)
    }
}
