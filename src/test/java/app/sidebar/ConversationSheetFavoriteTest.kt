/*
 * Opens SideBarRouteModalFragment for the chan general of team shared in a signed-in activity and
 * clicks its "Ajouter aux favoris" row. It then polls the backend's stored preferences for ann-lee
 * until general is among her favourite chans. Finally it waits for the row to show its other
 * label. Nodes are found through an empty compose rule, because the Compose content belongs to the
 * fragment.
 */
package app.sidebar

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The side bar's conversation sheet (opened as the drawer's long click opens it, OpenRouteModalFunction):
 * its favourite row (FavoriteItemContent) adds the chan to the user's favourites on
 * the stand-in, and the row then offers to take it out.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationSheetFavoriteTest {

    /**
     * createEmptyComposeRule sets no content of its own; it finds nodes in whatever Compose
     * content the launched activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        // Each test gets a freshly started backend, with ann signed in before the activity is
        // launched.
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSheetsFavouriteRowMarksTheChanAsAFavourite() {
        val activity = launchSignedIn()
        // The key names the team shared, a chan conversation and the chan slug general, and is
        // passed under the "key" argument.
        SideBarRouteModalFragment().apply { arguments = bundleOf("key" to MessageStoreKey("shared", ChatType.CHAN, "general")) }
            .show(activity.supportFragmentManager, "SideBarRouteModalFragment")
        // fetchSemanticsNodes returns an empty list instead of failing when nothing matches, so
        // this check can be polled.
        val shown = { text: String -> compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // Polls for up to 10 000 ms for the row to appear before clicking it.
        compose.waitUntil(10_000) { shown("Ajouter aux favoris") }
        compose.onNodeWithText("Ajouter aux favoris").performClick()

        waitUntil("the chan among the user's favourites") {
            // Reads under the state's lock; each as? cast yields null, so a missing preferences
            // map or list counts as not yet a favourite.
            synchronized(backend.state) {
                val preferences = backend.state.teams.getValue("shared").users.getValue("ann-lee").fields["preferences"] as? Map<*, *>
                (preferences?.get("favoriteConversationChan") as? List<*>)?.contains("general") == true
            }
        }
        // After the favourite is stored, the same row offers the opposite action under its other
        // label.
        waitUntil("the row's other label") { shown("Retirer des favoris") }
    }
}
