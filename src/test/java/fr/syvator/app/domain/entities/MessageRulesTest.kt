/*
 * Plain JVM checks of the style prefix that Message reads from its text, and of the anchors and
 * per-direction hasMore flags of Messages.
 */
package fr.syvator.app.domain.entities

import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the chat rests on: the style prefix of a message, and where message loads anchor. */
class MessageRulesTest {

    private fun message(id: String, at: String, text: String? = null) =
        Message(id = id, _message = text, sender = "jd", date = Instant.parse(at))

    @Test
    fun stylePrefixIsStrippedAndReadAsFlags() {
        // The prefix up to the ";" is removed, leaving "Hello". From it bold is set, italic is
        // not, and the color reads "#12ab34". Text without a prefix is flagged raw.
        val styled = message("1", "2024-05-01T10:00:00Z", "\u001B.bc12ab34;Hello").message!!
        assertEquals("Hello", styled.message)
        assertTrue(styled.isBold)
        assertFalse(styled.isItalic)
        assertEquals("#12ab34", styled.color)
        assertTrue(message("2", "2024-05-01T10:00:00Z", "plain").message!!.isRaw)
    }

    @Test
    fun loadsAnchorOnRealMessagesOnlyAndFollowHasMore() {
        // tmp-c is the newest by date, yet b is the most recent: the loads skip it. Only its
        // "tmp-" id sets it apart from the others.
        val messages = Messages(
            init = true,
            messages = listOf(
                message("a", "2024-05-01T10:00:00Z"),
                message("b", "2024-05-01T11:00:00Z"),
                message("tmp-c", "2024-05-02T11:00:00Z"),
            ),
            hasMore = IMessages.HasMore(after = false, before = true),
        )
        assertEquals("b", messages.mostRecentMessage?.id)
        assertEquals("a", messages.oldestMessage?.id)
        // hasMore for each direction reads the matching HasMore flag: after is false and before is
        // true.
        assertFalse(messages.hasMore(IMessages.Direction.AFTER))
        assertTrue(messages.hasMore(IMessages.Direction.BEFORE))
    }
}
