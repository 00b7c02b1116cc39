package app.sidebar

import app.sidebar.SideBarItem.ConversationInfo
import app.sidebar.SideBarItem.ConversationInfo.Origin
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

class ConversationComparatorTest {
    private fun conv(info: ConversationInfo) = SideBarItem.Conversation(info.name, info)

    private fun sorted(contactsFirst: Boolean, vararg infos: ConversationInfo) =
        infos.map(::conv).sortedWith(ConversationComparator(contactsFirst)).map { it.key }

    @Test
    fun pinnedBeforeUsersBeforeOthersThenRecentFirst() {
        val old = Instant.parse("2024-01-01T00:00:00Z")
        val new = Instant.parse("2024-06-01T00:00:00Z")
        val result = sorted(
            false,
            ConversationInfo("c", Origin.CONTACT, lastActivity = new),
            ConversationInfo("u-old", Origin.USER, lastActivity = old),
            ConversationInfo("u-new", Origin.USER, lastActivity = new),
            ConversationInfo("p", Origin.CONTACT, pinned = true),
        )
        assertEquals(listOf("p", "u-new", "u-old", "c"), result)
    }

    @Test
    fun alphabeticalIgnoringCaseWhenNothingElseDiffers() {
        val result = sorted(false, ConversationInfo("beta", Origin.USER), ConversationInfo("Alpha", Origin.USER))
        assertEquals(listOf("Alpha", "beta"), result)
    }
}
