/*
 * Inflates the app's main navigation graph using navigators that only create plain destinations,
 * so the graph's structure can be checked without real fragments or dialogs. Each test builds a
 * fresh graph through graph(). The tests then check the root id, every id in HomeFragmentIds, the
 * chat loader's argument names and their nullability, one chat action's target, and which
 * destination and arguments a contact-detail URI resolves to.
 */
package fr.syvator.app.ui

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.test.core.app.ApplicationProvider
import app.navigation2.HomeFragmentIds
import fr.syvator.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main graph (res/navigation/nav_graph.xml) serves the ids, arguments and deep link the code uses. */
@RunWith(RobolectricTestRunner::class)
class MainNavGraphTest {

    /**
     * NavInflater looks up a navigator by each XML element's tag name, so this name must match the
     * "fragment" tag. Without it, inflating any such element fails.
     */
    @Navigator.Name("fragment")
    private class FragmentStandIn : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("dialog")
    private class DialogStandIn : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun graph(): NavGraph {
        val provider = NavigatorProvider()
        // Handles the root navigation element and any nested graphs. It takes the same provider so
        // it can resolve their children.
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentStandIn())
        provider.addNavigator(DialogStandIn())
        return NavInflater(ApplicationProvider.getApplicationContext(), provider).inflate(R.navigation.nav_graph)
    }

    @Test
    fun everyHomeDestinationAndItsArgumentsAreInTheGraph() {
        val graph = graph()
        assertEquals(R.id.nav_graph, graph.id)
        for (id in HomeFragmentIds) {
            assertNotNull("missing destination " + ApplicationProvider.getApplicationContext<android.content.Context>().resources.getResourceName(id), graph.findNode(id))
        }
        val loader = graph.findNode(R.id.chat_loader_fragment)!!
        assertEquals(setOf("team", "type", "slug", "shareData"), loader.arguments.keys)
        // Only shareData is checked as nullable; the other three arguments are checked only by
        // name.
        assertTrue(loader.arguments.getValue("shareData").isNullable)
        val chat = graph.findNode(R.id.chat_fragment)!!
        assertEquals(R.id.chat_message_fragment, chat.getAction(R.id.action_chat_fragment_to_chat_message_fragment)!!.destinationId)
    }

    @Test
    fun contactDetailLinkOpensTheContactDetailWithTeamAndContact() {
        // matchDeepLink returns null when no deep link matches, and the !! turns that into a test
        // failure. Here the path segments "t1" and "s1" are expected to fill the team and contact
        // arguments.
        val match = graph().matchDeepLink(
            NavDeepLinkRequest.Builder.fromUri(Uri.parse("https://deeplinks.example/t1/contact/detail/s1/")).build()
        )!!
        assertEquals(R.id.contact_detail_fragment, match.destination.id)
        assertEquals("t1", match.matchingArgs!!.getString("team"))
        assertEquals("s1", match.matchingArgs!!.getString("contact"))
    }
}
