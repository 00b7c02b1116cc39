package app.prescription.documents

import app.testing.onScreen
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prescription.DocumentTab
import stubs.backend.Backend

/**
 * The select-documents screen (J72) from the app's start, as the seed's `ann` adding to a prescription
 * of `cardio`: its documents tab is SelectDocumentsScreens.TemplateTabContent, which
 * lists the team's attachments below its upload button (UploadButtonContent) and sends the search field's
 * text as their name filter.
 */
@RunWith(RobolectricTestRunner::class)
class SelectDocumentsAttachmentsTest {

    /**
     * createEmptyComposeRule starts no activity of its own: launchSignedIn does, and the rule
     * queries whatever Compose content that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set in start before every test; the test bodies read it to seed more state or to check what
     * the screen sent.
     */
    private lateinit var backend: Backend

    @Before
    fun start() {
        // The backend must be running before the sign-in, which is recorded in it.
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // Every read and write of backend.state in these tests happens inside a synchronized block
        // on it, so the seeding does not interleave with other access to the same maps.
        synchronized(backend.state) {
            // Her organization: the screen's default doctor comes with her first one.
            backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["organizations"] =
                listOf(mapOf("slug" to "clinic", "name" to "Clinic", "identifier" to mapOf("type" to "finess", "value" to "750000001")))
            // The draft the screen adds to.
            backend.state.clinical.of("cardio").prescriptions["rx-draft"] = mutableMapOf("slug" to "rx-draft", "serie" to "serie-draft",
                "template" to "ordonnance", "name" to "Prescription", "user" to "ann-lee", "fields" to mapOf<String, String>(), "isArchived" to false)
            val attachments = backend.state.clinical.of("cardio").attachments
            for (name in listOf("blood-test.pdf", "x-ray.pdf")) {
                // One slug from clinical.slug with the attachment- prefix serves as both the map
                // key and the record's slug field, so the two always match.
                val slug = backend.state.clinical.slug("attachment-")
                attachments[slug] = mutableMapOf("slug" to slug, "name" to name, "isArchived" to false, "sha1" to null,
                    "mimeType" to "application/pdf", "size" to 10, "cdnUrl" to "http://localhost/cdn/$name")
            }
        }
    }

    /**
     * Stops the backend started in start, whatever the test's outcome.
     */
    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theDocumentsTabListsTheTeamsAttachmentsAndSearchesThem() {
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        // The team's services, which its login sets up.
        waitUntil("the team's services") { component.teamApiStore.get().get("cardio") != null }
        // The bundle's team and slug select the draft prescription seeded in start.
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to "rx-draft"))
        // The tab is found by its label resource, so the test follows the app's current string for
        // it.
        val documents = activity.getString(DocumentTab.Document.labelRes)
        // Each compose wait is bounded at 10 seconds and throws if its condition never holds.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(documents).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(documents).performClick()
        // x-ray.pdf being present means the list has loaded, so blood-test.pdf is then checked
        // without a wait.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("x-ray.pdf").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("blood-test.pdf").assertExists()
        // Above the list, UploadButtonContent.
        compose.onNodeWithText(activity.getString(R.string.prescription_sel_docs_search_attachment_add_document)).assertExists()

        // onNode needs exactly one match; the search field is taken to be the only node with a
        // set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("blood")

        // The test waits for x-ray.pdf to vanish rather than for blood-test.pdf to appear, because
        // blood-test.pdf was already shown before the filter.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("x-ray.pdf").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("blood-test.pdf").assertExists()
    }

    @Test
    fun aTappedAttachmentIsAppendedAndThePrescriptionComesBack() {
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        waitUntil("the team's services") { component.teamApiStore.get().get("cardio") != null }
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to "rx-draft"))
        val documents = activity.getString(DocumentTab.Document.labelRes)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(documents).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(documents).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("x-ray.pdf").fetchSemanticsNodes().isNotEmpty() }

        // The AttachmentListItem row: its tap sends AppendAttachment, which appendAttachmentContinuation
        // sends to the server; its effect goes back.
        compose.onNodeWithText("x-ray.pdf").performClick()

        // The state is read only after navigation reaches the prescription destination. The check
        // then looks for any prescription named after the file with the attachment template,
        // without relying on the new record's slug.
        waitUntil("the prescription screen") { activity.navController.currentDestination?.id == R.id.prescription_fragment }
        synchronized(backend.state) {
            assertTrue(backend.state.clinical.of("cardio").prescriptions.values.any { it["name"] == "x-ray.pdf" && it["template"] == "attachment" })
        }
    }

    @Test
    fun thePickerAsksForTheNextPageOnceTheListIsScrolledToItsEnd() {
        // These extra attachments are seeded before launchSignedIn, so the screen's first request
        // already finds all twenty-one.
        synchronized(backend.state) {
            val attachments = backend.state.clinical.of("cardio").attachments
            // 2 + 19: one more than a page of 20.
            for (n in 1..19) {
                val slug = backend.state.clinical.slug("attachment-")
                attachments[slug] = mutableMapOf("slug" to slug, "name" to "scan-$n.pdf", "isArchived" to false, "sha1" to null,
                    "mimeType" to "application/pdf", "size" to 10, "cdnUrl" to "http://localhost/cdn/scan-$n.pdf")
            }
        }
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        waitUntil("the team's services") { component.teamApiStore.get().get("cardio") != null }
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to "rx-draft"))
        val documents = activity.getString(DocumentTab.Document.labelRes)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(documents).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(documents).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("x-ray.pdf").fetchSemanticsNodes().isNotEmpty() }
        // The extra matchers keep other scrollable nodes, horizontal or off screen, from matching,
        // so onNode resolves to the single vertical list.
        val list = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and onScreen

        // DocumentsPickerContent: its list scrolled down to the page's last row (index 20, below
        // the upload header), with the "see more" button untapped, asks for the next page (PaginationEffect).
        compose.onNode(list).performScrollToIndex(20)

        // The next page comes from the stand-in asynchronously: scroll once it is in the list.
        compose.waitUntil(10_000) { runCatching { compose.onNode(list).performScrollToNode(hasText("scan-19.pdf")) }.isSuccess }
        // By now scrolling to scan-19.pdf has succeeded, so the node exists in the second page's
        // rows.
        compose.onNodeWithText("scan-19.pdf").assertExists()
    }

    /**
     * Same seeding and loading as the previous test; this one checks where the second page is
     * placed.
     */
    @Test
    fun theNextPageIsAddedBelowTheFirst() {
        synchronized(backend.state) {
            val attachments = backend.state.clinical.of("cardio").attachments
            for (n in 1..19) {
                val slug = backend.state.clinical.slug("attachment-")
                attachments[slug] = mutableMapOf("slug" to slug, "name" to "scan-$n.pdf", "isArchived" to false, "sha1" to null,
                    "mimeType" to "application/pdf", "size" to 10, "cdnUrl" to "http://localhost/cdn/scan-$n.pdf")
            }
        }
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        waitUntil("the team's services") { component.teamApiStore.get().get("cardio") != null }
        activity.navController.navigate(R.id.select_documents_fragment, bundleOf("team" to "cardio", "slug" to "rx-draft"))
        val documents = activity.getString(DocumentTab.Document.labelRes)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(documents).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(documents).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("x-ray.pdf").fetchSemanticsNodes().isNotEmpty() }
        val list = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and onScreen
        // Scrolling to index 20 starts the next page's request; performScrollToNode throws until
        // scan-19.pdf is in the list, so runCatching turns it into a retried condition.
        compose.onNode(list).performScrollToIndex(20)
        compose.waitUntil(10_000) { runCatching { compose.onNode(list).performScrollToNode(hasText("scan-19.pdf")) }.isSuccess }

        // Page 2's only row (scan-19) comes right below page 1's last (scan-18).
        val last = compose.onNodeWithText("scan-18.pdf").fetchSemanticsNode().boundsInRoot.top
        // boundsInRoot.top grows downward, so a larger top means scan-19.pdf sits below
        // scan-18.pdf.
        assertTrue(compose.onNodeWithText("scan-19.pdf").fetchSemanticsNode().boundsInRoot.top > last)
    }
}
