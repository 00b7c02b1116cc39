/*
 * Opens the conference home through the router and clicks its square clickable node to open the
 * creation form. It then checks the assigned user's card and the waiting-room group in the form's
 * semantics. Rows below the visible area are not in the semantics tree, so a local helper scrolls
 * the form's list 300 pixels per poll until the wanted node appears, with waitUntil repeating the
 * call. The assigned user is changed by sending an intent straight to the form's view model, not
 * through a picker.
 */
package fr.syvator.app.ui.videoconferencing.creation

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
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
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The conference creation form once resumed (app.hilt.onResume): the assigned user's card shows the
 * creator until another user is picked, then that user; the team's config offers the lobby, so the
 * waiting-room group shows.
 */
@RunWith(RobolectricTestRunner::class)
class CreationFormResumeTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theAssignedUserAndTheWaitingRoomShow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Conference("cardio", isTeleconsultation = false))
        // The button that opens the form is found as a clickable node whose width equals its
        // height, and the first such node is clicked.
        waitUntil("the conferences home") { activity.shown<VideoConferencingHomeFragment>()?.let { nodes(it).any { node -> SemanticsActions.OnClick in node.config && node.size.width == node.size.height } } == true }
        nodes(activity.shown<VideoConferencingHomeFragment>()!!).first { SemanticsActions.OnClick in it.config && it.size.width == it.size.height }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the creation form") { activity.shown<VideoConferencingCreationFragment>() != null }
        val creation = activity.shown<VideoConferencingCreationFragment>()!!
        // Scrolls the form's list down until [found] shows.
        fun scrolledTo(found: (SemanticsNode) -> Boolean): Boolean {
            // Returns true as soon as a match is present. Otherwise it scrolls once and returns
            // false, so that waitUntil polls again.
            if (nodes(creation).any(found)) return true
            // If no node supports ScrollBy, nothing scrolls and the next poll simply looks again.
            nodes(creation).firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
            return false
        }
        // The creator is shown as "@ann-lee" until another user is picked.
        waitUntil("the creator as the assigned user") { scrolledTo { node -> node.texts().any { it == "@ann-lee" } } }
        // The pick goes straight to the view model, and the card updates from its state.
        creation.viewModel.process(CreationIntent.SetAssignedUser("carl-moss"))
        waitUntil("the picked user as the assigned user") { nodes(creation).any { node -> node.texts().any { it == "@carl-moss" } } }
        val waitingRoom = activity.getString(R.string.video_conferencing_creation_form_waiting_room_label)
        // The label is read from resources, so the match follows the test's locale.
        waitUntil("the waiting room") { scrolledTo { waitingRoom in it.texts() } }
    }

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()
}
