/*
 * Orders messages by date, oldest first, and sorts a null date first.
 */
package app.datasource2

import fr.syvator.app.domain.entities.Message

class MessageDateComparator : Comparator<Message> {
    override fun compare(
        a: Message,
        b: Message
    ): Int = compareValues(a.date, b.date)
}
