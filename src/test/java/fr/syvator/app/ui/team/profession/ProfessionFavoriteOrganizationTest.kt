/*
 * Drives TeamSettingsProfessionalInformationDirectoryActivity for "cardio" through its Compose UI.
 * The test searches the directory for 10000000001, picks that prescriber and moves from the
 * profession step to the organization step. It then clicks the star on the "Cabinet de
 * cardiologie" card and chooses "Cardiology" in the dialog. Before the auth sync, ann-lee's user
 * fields get one organization with slug "org-1". The test passes once the backend holds "org-1" as
 * favoriteOrganization in her preferences.
 */
package fr.syvator.app.ui.team.profession

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The professional information screen (J85) for "cardio", with a prescriber picked from the directory: the
 * organization step's card of an organization "ann" works at opens its favourite picker, and the team picked
 * there makes it the favourite organization of ann's user in that team, on the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ProfessionFavoriteOrganizationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    /**
     * Looked up on each use; getValue throws if "cardio" or "ann-lee" is missing from the backend
     * state.
     */
    private val ann get() = backend.state.teams.getValue("cardio").users.getValue("ann-lee")

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // "ann" of "cardio" works at the prescriber's organization already.
        ann.fields["organizations"] = listOf(mapOf(
            "slug" to "org-1", "address" to "1 rue de la Paix, 75001 Paris", "identifier" to mapOf("type" to "finess", "value" to "750000001"),
            "name" to "Cabinet de cardiologie", "email" to null, "emailService" to null))
        // Runs after the organizations are set, so the synced team details already contain org-1.
        runBlocking { component.sessionRepository.get().syncAuth() }
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Null when the preferences are absent or not a map. The read is done under the backend.state
     * lock, like the other reads of that state.
     */
    private fun favorite() = synchronized(backend.state) { (ann.fields["preferences"] as? Map<*, *>)?.get("favoriteOrganization") }

    /**
     * Walks from the content view to its first child's first child, casts it to RootForTest and
     * forces a measure and layout. This lets lazy lists compose their items under Robolectric. A
     * different view hierarchy makes the casts throw.
     */
    private fun Activity.layOut() =
        ((findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest).measureAndLayoutForTest()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aTeamPickedInTheOrganizationsFavoritePickerMakesItItsFavorite() {
        val intent = TeamSettingsProfessionalInformationDirectoryActivity.newIntent(ApplicationProvider.getApplicationContext(), "cardio")
        val activity = Robolectric.buildActivity(TeamSettingsProfessionalInformationDirectoryActivity::class.java, intent).setup().get()
        compose.waitUntil(10_000) { shown("Information directory search") }
        compose.onNodeWithText("Information directory search").performClick()
        // The search field is only targeted once a node that accepts text exists.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("10000000001")
        compose.waitUntil(10_000) { shown("rpps : 10000000001") }
        // The match requires both the text and a click action, so the clickable result is hit
        // rather than a plain text node inside it.
        compose.onNode(hasText("rpps : 10000000001", substring = true) and hasClickAction()).performClick()

        // The profession step, prefilled from the prescriber, goes on to the organization step.
        compose.waitUntil(10_000) { activity.layOut(); shown("Directory profession info") }
        // The next-step button sits lower in the scrollable form and must be scrolled into the
        // composed items first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Information next step"))
        compose.onNodeWithText("Information next step").performClick()
        compose.waitUntil(10_000) { activity.layOut(); shown("Cabinet de cardiologie") }

        // The card's star, at its leading edge, opens the picker of the teams.
        val card = compose.onNode(hasText("Cabinet de cardiologie", substring = true)).fetchSemanticsNode().boundsInRoot
        // Fetched once; the index found from this list is reused on a fresh query, which assumes
        // both queries return the nodes in the same order.
        val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // Keeps clickable nodes whose vertical bounds lie within the card, excluding the card
        // itself, and takes the leftmost. Example: if the card spans top 100 to bottom 200 and
        // holds buttons at left 16 and 300, the one at 16 is chosen. If none qualify, minBy
        // throws.
        val star = buttons.filter { it.boundsInRoot.top >= card.top && it.boundsInRoot.bottom <= card.bottom && it.boundsInRoot != card }
            .minBy { it.boundsInRoot.left }
        // A fetched SemanticsNode cannot be clicked, so the node is clicked through a fresh query,
        // at the index whose id matches the star.
        compose.onAllNodes(hasClickAction())[buttons.indexOfFirst { it.id == star.id }].performClick()
        // Limited to nodes inside a dialog, so a "Cardiology" text elsewhere on the screen is not
        // matched.
        val cardiology = hasAnyAncestor(isDialog()) and hasText("Cardiology") and hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(cardiology).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(cardiology).performClick()

        // The save reaches the backend asynchronously, so the test polls until the favourite shows
        // up there.
        waitUntil("the favourite saved") { favorite() == "org-1" }
        assertEquals("org-1", favorite())
    }
}
