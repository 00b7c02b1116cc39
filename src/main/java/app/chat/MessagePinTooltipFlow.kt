/*
 * Turns each user value emitted by a shared flow into a tooltip string for a pinned message's
 * reminder. collect hands the source to an inner collector. For every value, that collector emits
 * one StringResource with a time or date argument followed by a sender name. Because the source is
 * a SharedFlow, collection lasts as long as the collector stays subscribed.
 */
package app.chat

import app.flow.toLocalDateTime
import utils.DateFormats as LocalDateTimeFormatters
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedLightUser
import fr.syvator.app.domain.entities.IMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlinx.collections.immutable.persistentListOf

class MessagePinTooltipFlow(
    val source: kotlinx.coroutines.flow.SharedFlow<AggregatedLightUser?>,
    val pin: IMessage.Pin,
    val today: Boolean,
) : Flow<StringResource> {
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        source.collect(PinTooltipCollector(collector, pin, today))
    }

    class PinTooltipCollector<T : AggregatedLightUser?>(
        val collector: FlowCollector<StringResource>,
        val pin: IMessage.Pin,
        val today: Boolean
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The user's label is preferred. When it is missing, the reminder's own from is used,
            // and pin.reminder must then be non-null or this throws.
            val from: String = value?.label ?: pin.reminder!!.from

            // The today case formats only the hour. Other days format the full date and time, each
            // with its own string resource.
            if (today) {
                // Any formatting failure is logged and replaced by an empty string, so a tooltip
                // is still emitted.
                val time: String = try {
                    LocalDateTimeFormatters.hourFormatter.format(pin.reminder!!.date.toLocalDateTime())
                } catch (e: Exception) {
                    Timber.w(e)
                    ""
                }
                // The argument order is time, then sender, and it must match the placeholders of
                // the resource.
                collector.emit(
                    StringResource(
                        R.string.chat_message_reminder_today_tooltip,
                        persistentListOf<java.io.Serializable>().addAll(arrayOf(time, from).asList())
                    )
                )
            } else {
                val date: String = try {
                    LocalDateTimeFormatters.dateTimeFormatter.format(pin.reminder!!.date.toLocalDateTime())
                } catch (e: Exception) {
                    Timber.w(e)
                    ""
                }
                collector.emit(
                    StringResource(
                        R.string.chat_message_reminder_not_today_tooltip,
                        persistentListOf<java.io.Serializable>().addAll(arrayOf(date, from).asList()),
                    )
                )
            }
        }
    }
}
