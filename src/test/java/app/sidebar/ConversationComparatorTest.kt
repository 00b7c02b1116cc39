/*
 * Checks the order that ConversationComparator gives side bar conversation rows: favourites first,
 * then users before chans, then alphabetical order ignoring case. Rows are built around dynamic
 * proxies, so only the slug and name need answers. Each result is read back as the rows' keys.
 */
package app.sidebar

import app.navigation2.Destination
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.ChatUserUnread
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IAggregatedUser
import fr.syvator.app.domain.entities.IChan
import fr.syvator.app.domain.entities.UserAvailability
import fr.syvator.app.navigation.ChatType
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The side bar's own rows (chan and user conversations) sorted as the side bar sorts them. */
class ConversationComparatorTest {
    // An entity answering only the members a row reads: its slug, and its name / label.
    private inline fun <reified T> entity(slug: String): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.name) {
                "getSlug", "getName", "getLabel", "toString" -> slug
                "hashCode" -> slug.hashCode()
                else -> null
            }
        } as T

    /**
     * The third argument carries the favourite flag; the row's key comes out as "chan/<slug>", as
     * the assertions expect.
     */
    private fun chan(slug: String, favorite: Boolean = false) = SideBarItem.Conversation.Chan(
        FullChan(entity<IChan>(slug), ChatChanUnread()), false, favorite,
        Destination.Chat("t", ChatType.CHAN, slug, null),
    )

    /**
     * Every user row gets the same ONLINE availability and flags, so only the slug tells two users
     * apart.
     */
    private fun user(slug: String) = SideBarItem.Conversation.User(
        FullUser(
            entity<IAggregatedUser>(slug), ChatUserUnread(),
            UserAvailability(UserAvailability.Status.ONLINE, null, null, ""), false,
        ),
        false,
        Destination.Chat("t", ChatType.USER, slug, null),
    )

    /**
     * Rows are sorted with ConversationComparator(false) and mapped to keys of the form
     * "chan/<slug>" or "user/<slug>".
     */
    private fun sorted(vararg rows: SideBarItem) =
        rows.sortedWith(ConversationComparator(false)).map { it.key }

    @Test
    fun favoriteFirstThenUsersBeforeChans() {
        // Trace: p is the only favourite, so it leads; the two users follow in alphabetical order
        // (u-new before u-old); the non-favourite chan c is last.
        val result = sorted(chan("c"), user("u-old"), user("u-new"), chan("p", favorite = true))
        assertEquals(listOf("chan/p", "user/u-new", "user/u-old", "chan/c"), result)
    }

    @Test
    fun alphabeticalIgnoringCaseWhenNothingElseDiffers() {
        // Alpha sorts before beta only when case is ignored, since plain character order puts
        // lowercase letters after uppercase ones.
        val result = sorted(user("beta"), user("Alpha"))
        assertEquals(listOf("user/Alpha", "user/beta"), result)
    }
}
