/*
 * Checks what a conference's details screen does with the share sheet's answer, and how it leaves
 * the back stack afterwards. Each test schedules a conference through the repository, routes to
 * the team's conferences home and navigates to that conference's details on top of it. The first
 * test posts a "shareTo" result and reads the share search's parcelable arguments: team,
 * conference slug, share type and the user slugs already invited. The second goes to the share
 * search and back, then emits the details' PopBackStack side effect, and checks that only the
 * details left the stack.
 */
package fr.syvator.app.ui.videoconferencing.details

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.scheduleConference
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import fr.syvator.app.ui.videoconferencing.share.VCSFragmentArgs
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The share sheet's answer on a conference's details (ShareResultListener): the type picked opens
 * the share search for this conference, leaving out the users it already invites.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsShareAnswerTest {

    /**
     * Started fresh and signed in before each test, stopped after it.
     */
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aShareTypePickedOpensTheShareSearchOfTheConference() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        // runBlocking waits for the repository call, so the returned conference's slug is known
        // before navigating to it.
        val staff = runBlocking {
            scheduleConference(component.videoConferenceRepository.get(), "cardio", VideoConferenceCreationRequest(
                date = Instant.now().plus(1, ChronoUnit.DAYS), title = "Staff", user = "ann-lee",
                invitations = listOf(VideoConference.Invitation.User(moderation = false, user = "carl-moss"))))
        }
        // Routing to the home first puts it under the details, which the second test relies on
        // when the details pop themselves.
        component.router.get().navigateTo(Destination.Conference("cardio", isTeleconsultation = false))
        // The details destination takes the team and the conference slug as its "team" and "id"
        // arguments.
        activity.navController().navigate(R.id.video_conferencing_details_fragment, bundleOf("team" to "cardio", "id" to staff.slug))
        // Waiting for the loaded conference matters here: the exclusion list expected below is the
        // conference's one invitation, which the details only have once loaded.
        waitUntil("the conference's details") {
            activity.shown<VideoConferencingDetailsFragment>()?.getViewModel()?.detailsState?.value?.conference != null
        }
        val details = activity.shown<VideoConferencingDetailsFragment>()!!
        // As the sheet answers (VideoConferencingShareBottomSheetFragment.onSelectionChanged).
        details.parentFragmentManager.setFragmentResult("shareTo", bundleOf("type" to VideoConferencingShareType.PandalabUser))
        // The share search opens as a new fragment in the nav host, found by shown once added.
        waitUntil("the share search") { activity.shown<VideoConferencingShareFragment>() != null }
        // The String-only getParcelable is deprecated on newer APIs; the warning is silenced
        // rather than switching call.
        @Suppress("DEPRECATION")
        val args = activity.shown<VideoConferencingShareFragment>()!!.requireArguments().getParcelable<VCSFragmentArgs>("args")
        // Team, conference slug, the share type picked, and the already-invited user's slug as the
        // list to leave out of the search.
        assertEquals(VCSFragmentArgs("cardio", staff.slug, VideoConferencingShareType.PandalabUser, listOf("carl-moss")), args)
    }

    @Test
    fun backFromTheShareSearchTheDetailsCloseOnlyThemselves() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        // No invitations this time, so the share search has nothing to exclude; only the
        // navigation is under test.
        val staff = runBlocking {
            scheduleConference(component.videoConferenceRepository.get(), "cardio", VideoConferenceCreationRequest(
                date = Instant.now().plus(1, ChronoUnit.DAYS), title = "Staff", user = "ann-lee", invitations = emptyList()))
        }
        component.router.get().navigateTo(Destination.Conference("cardio", isTeleconsultation = false))
        activity.navController().navigate(R.id.video_conferencing_details_fragment, bundleOf("team" to "cardio", "id" to staff.slug))
        waitUntil("the conference's details") {
            activity.shown<VideoConferencingDetailsFragment>()?.getViewModel()?.detailsState?.value?.conference != null
        }
        val details = activity.shown<VideoConferencingDetailsFragment>()!!
        details.parentFragmentManager.setFragmentResult("shareTo", bundleOf("type" to VideoConferencingShareType.PandalabUser))
        waitUntil("the share search") { activity.shown<VideoConferencingShareFragment>() != null }
        // Popping the nav controller returns to the details, as a back press from the search
        // would.
        activity.navController().popBackStack()
        // A non-null view shows the details fragment has recreated its view after the pop, so its
        // side-effect collection can run again.
        waitUntil("the details again") { activity.shown<VideoConferencingDetailsFragment>()?.view != null }
        // Running the main looper for 200 ms lets posted work from the return settle before the
        // side effect is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // As an archived conference closes its details.
        details.viewModel.mutableSideEffects.emit(SideEffect.PopBackStack)
        // Waiting for the destination to change away from the details confirms the side effect was
        // handled after the round trip.
        waitUntil("the details closed") { activity.navController().currentDestination?.id != R.id.video_conferencing_details_fragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The home is the current destination, so the pop removed the details alone and not the
        // home beneath them.
        assertEquals(R.id.video_conferencing_home_fragment, activity.navController().currentDestination?.id)
    }

    /**
     * The nav host's controller, used both to navigate to the details and to pop back from the
     * share search.
     */
    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Last child of type F in the nav host, or null when none is added.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()
}
