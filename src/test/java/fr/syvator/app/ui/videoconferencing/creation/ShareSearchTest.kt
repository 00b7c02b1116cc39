package fr.syvator.app.ui.videoconferencing.creation

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.testing.windowNodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import fr.syvator.app.ui.videoconferencing.share.ShareTarget
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The conference share search (ShareComposables) from the creation form: the chats of the team are
 * found, and switching one on, after the moderator toggle, shares the conference with it as moderator;
 * a patient is entered in the share form instead, and its add button shares the conference with them.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSearchTest {

    /**
     * Set in start for each test and released in stop, so no backend state is carried from one
     * test to the next.
     */
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        // Signing in on the new backend comes before launchSignedIn in every test, so the launched
        // activity has a session to start from.
        StandInBackend.signIn(backend, "ann")
    }

    /**
     * JUnit runs this after every test, including failing ones, so the backend is stopped even
     * when an assertion throws.
     */
    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aChatSwitchedOnIsSharedWithAsModerator() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Conference("shared", isTeleconsultation = false))
        // The home's button is taken to be the first clickable node whose measured width equals
        // its height; waiting on that same predicate ensures the first() call below finds a node
        // instead of throwing.
        waitUntil("the conferences home") { activity.shown<VideoConferencingHomeFragment>()?.let { nodes(it).any { node -> SemanticsActions.OnClick in node.config && node.size.width == node.size.height } } == true }
        nodes(activity.shown<VideoConferencingHomeFragment>()!!).first { SemanticsActions.OnClick in it.config && it.size.width == it.size.height }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The creation form is a new fragment on the nav host, so the test waits for it before
        // posting the result that it listens for.
        waitUntil("the creation form") { activity.shown<VideoConferencingCreationFragment>() != null }
        // Kept as a reference so its view model can still be read once the share fragment has come
        // and gone on top of it.
        val creation = activity.shown<VideoConferencingCreationFragment>()!!
        // The share-type sheet's answer: chats.
        creation.parentFragmentManager.setFragmentResult("shareTo", bundleOf("type" to VideoConferencingShareType.PandalabGroup))

        // row returns null until the share fragment is shown and has a clickable row with this
        // text, so this wait covers both the navigation and the chats' load.
        waitUntil("the team's chats") { activity.row("Pain clinic") != null }
        // The moderator row is switched before the chat row; the expected ChanShare below carries
        // true as its flag, matching this order.
        activity.row(activity.getString(R.string.video_conferencing_share_external_form_moderator_label))!!.config[SemanticsActions.OnClick].action!!.invoke()
        activity.row("Pain clinic")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // shown returns null once no share fragment remains in the nav host's children, which is
        // how the return to the creation form is detected.
        waitUntil("back on the creation form") { activity.shown<VideoConferencingShareFragment>() == null }
        // The shares may reach the view model after the navigation back, so the test waits for a
        // non-empty list before comparing the exact value.
        waitUntil("the chat shared with") { creation.viewModel.uiState.value.shares.isNotEmpty() }
        // Exactly one share is expected: the chat's slug, not its displayed name, with the
        // moderator flag set.
        assertEquals(listOf(ShareTarget.ChanShare("pain-clinic", true)), creation.viewModel.uiState.value.shares)
    }

    @Test
    fun aPatientEnteredInTheShareFormIsSharedWith() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Conference("shared", isTeleconsultation = false))
        waitUntil("the conferences home") { activity.shown<VideoConferencingHomeFragment>()?.let { nodes(it).any { node -> SemanticsActions.OnClick in node.config && node.size.width == node.size.height } } == true }
        nodes(activity.shown<VideoConferencingHomeFragment>()!!).first { SemanticsActions.OnClick in it.config && it.size.width == it.size.height }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the creation form") { activity.shown<VideoConferencingCreationFragment>() != null }
        val creation = activity.shown<VideoConferencingCreationFragment>()!!
        // The share-type sheet's answer: a patient.
        creation.parentFragmentManager.setFragmentResult("shareTo", bundleOf("type" to VideoConferencingShareType.Patient))

        // The add button is found by its string resource, so the test follows the label text
        // rather than a hard-coded string.
        val add = activity.getString(R.string.video_conferencing_share_patient_form_add_patient_button_label)
        // The add button's row showing is the sign that the patient form, not the chat list, was
        // opened for this share type.
        waitUntil("the patient form") { activity.row(add) != null }
        // The values go straight into the share fragment's shareLookup form under the keys "name"
        // and "email", with no typing through the UI.
        activity.shown<VideoConferencingShareFragment>()!!.shareLookup.value
            .setValues(mapOf("name" to "Anne Martin", "email" to "anne.martin@example.org"))
        activity.row(add)!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("back on the creation form") { activity.shown<VideoConferencingShareFragment>() == null }
        waitUntil("the patient shared with") { creation.viewModel.uiState.value.shares.isNotEmpty() }
        // The name and email come back as entered; the third field is null and the flag false,
        // since the form set neither.
        assertEquals(
            listOf(ShareTarget.PatientShare("Anne Martin", "anne.martin@example.org", null, false)),
            creation.viewModel.uiState.value.shares,
        )
    }

    @Test
    fun theShareSheetOfAConferenceOffersAPatient() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Conference("shared", isTeleconsultation = false))
        waitUntil("the conferences home") { activity.shown<VideoConferencingHomeFragment>()?.let { nodes(it).any { node -> SemanticsActions.OnClick in node.config && node.size.width == node.size.height } } == true }
        nodes(activity.shown<VideoConferencingHomeFragment>()!!).first { SemanticsActions.OnClick in it.config && it.size.width == it.size.height }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the creation form") { activity.shown<VideoConferencingCreationFragment>() != null }
        val creation = activity.shown<VideoConferencingCreationFragment>()!!
        // Resolved from resources so the lookup matches whatever text the button shows.
        val share = activity.getString(R.string.video_conferencing_share_conference_button_label)
        // Scrolls the form's list down until the share button shows.
        fun shareButton(): SemanticsNode? = nodes(creation).firstOrNull { share in it.texts() && SemanticsActions.OnClick in it.config }
            ?: null.also { nodes(creation).firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) } }
        // Each poll of waitUntil calls shareButton, and on a miss it scrolls the first scrollable
        // node by 300 pixels and returns null, so the wait scrolls step by step until the button
        // is composed.
        waitUntil("the share button") { shareButton() != null }
        // Called again rather than reusing the wait's result; at this point the button is found
        // without a further scroll.
        shareButton()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val group = activity.getString(R.string.video_conferencing_share_pandalab_group)
        // The sheet is looked for with windowNodes rather than among the creation fragment's
        // nodes, and the group option's label marks that it has shown.
        waitUntil("the share sheet") { windowNodes().any { group in it.texts() } }
        // The patient option is expected among the same window nodes as the group option.
        assertTrue(windowNodes().any { activity.getString(R.string.video_conferencing_share_external_patient) in it.texts() })
    }

    /** The share search's clickable row that shows [text]. */
    private fun MainActivity.row(text: String): SemanticsNode? = shown<VideoConferencingShareFragment>()?.let { share ->
        nodes(share).firstOrNull { text in it.texts() && SemanticsActions.OnClick in it.config }
    }

    /**
     * Picks the last child of the nav host that is an F, so with several instances the most
     * recently added wins; null when there is none.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()
}
