package fr.syvator.app.domain.entities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the sidebar and the chan form rest on: unread sums, chan send defaults, team addresses. */
class TeamRulesTest {

    private val team = TeamImpl("Team", "host.test", false, "t1", true, 0, emptyList(), emptyList(), emptyList(), "a", "L", "F")

    @Test
    fun teamsUnreadIsTheSumOfEveryTeam() {
        val teams = listOf(AggregatedTeam(team, Unread(2, 1)), AggregatedTeam(team, Unread(3, 0)))
        assertEquals(Unread(5, 1), teams.unread())
        assertEquals(Unread(), emptyList<AggregatedTeam>().unread())
        assertEquals(Unread(4, 6), Unread(1, 1) + sumSubChan(ChatChanUnread(1, 2), ChatChanUnread(2, 3)))
    }

    @Test
    fun adminsGetTheAdminSendDefault() {
        val options = ChanOptions(
            mapOf(ChanOptionsType.PUBLIC to true), setOf(ChanOptionsType.PUBLIC), ChanOptionsType.PUBLIC,
            ChanOptions.Admin(emptyMap(), setOf(ChanOptionsType.PRIVATE), ChanOptionsType.PRIVATE),
        )
        assertFalse(options.defaultCanSendMessages(ChanOptionsType.PUBLIC, isAdmin = false))
        assertTrue(options.defaultCanSendMessages(ChanOptionsType.PUBLIC, isAdmin = true))
        assertTrue(options.defaultCanSendMessages(ChanOptionsType.HIDDEN, isAdmin = false))
    }

    @Test
    fun teamAddressesFollowHostAndSlug() {
        assertEquals("https://host.test/t1/api/", team.apiHttpUrl.toString())
        assertTrue(team.ws.startsWith("wss://host.test/t1/"))
    }
}
