/*
 * Opens the conferences home through the router once the signed-in activity is up. It creates one
 * started conference and one scheduled with a recurrence through the repository, then checks the
 * home's two view models and its tabs. The recurrences tab is opened and its row's wording
 * checked, then the row's remove button is clicked and the test waits for the backend's
 * recurrences to empty and the tab to disappear.
 */
package fr.syvator.app.ui.videoconferencing.home

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.ui.search.ListItem
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import app.repository.CreateConferenceCoroutine
import app.repository.scheduleConference
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import stubs.backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The video conferences home (J78) opened as the app opens it (the router's Conference
 * destination, once the signed-in start against the stand-in backend has opened the team of the
 * seed's `ann`): the conferences she created, one started and one scheduled weekly, show in its
 * conferences list, the weekly one's recurrence in its recurrences list, under the conferences tab.
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferencingStandInTest {

    /**
     * Started and signed in before each test, stopped after it.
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
    fun theConferencesCreatedShowOnTheConferencesHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2

        // A conference started now, and one scheduled every week with Carl (as the chat and the creation form send them).
        val repository = component.videoConferenceRepository.get()
        // One invitation value shared by both conferences.
        val invitation = VideoConference.Invitation.User(moderation = false, user = "carl-moss")
        val started = runBlocking {
            // CreateConferenceCoroutine is constructed with the repository and then invoked as a
            // function with the team and request.
            CreateConferenceCoroutine(repository)("cardio", VideoConferenceCreationRequest(invitations = listOf(invitation), title = "Ward round", user = "ann-lee"))
        }
        val weekly = runBlocking {
            scheduleConference(repository, "cardio", VideoConferenceCreationRequest(
                recurrence = VideoConferenceCreationRequest.Recurrence(period = VideoConferenceCreationRequest.Period(everyNumber = 2), text = "Every week", type = "weekly",
                    until = VideoConferenceCreationRequest.Until(numberOfOccurrence = 4, type = "occurrences")),
                date = Instant.now().plus(1, ChronoUnit.DAYS), invitations = listOf(invitation), title = "Staff", user = "ann-lee"))
        }

        component.router.get().navigateTo(Destination.Conference("cardio", isTeleconsultation = false))
        waitUntil("the conferences home") { activity.shownHome() != null }
        val home = activity.shownHome()!!
        // Waiting for exactly two items ensures both conferences reached the list before the
        // comparison.
        waitUntil("the conferences") { home.videoConferencingViewModel.items.value.size == 2 }
        // Compared as a set of slug and title pairs, so list order does not matter; the cast
        // throws if the list holds any other item kind.
        assertEquals(setOf(started.slug to "Ward round", weekly.slug to "Staff"), home.videoConferencingViewModel.items.value
            .map { (it as ListItem.VideoConferenceItem).source.let { vc -> vc.slug to vc.title } }.toSet())
        waitUntil("the recurrences") { home.recurrenceViewModel.items.value.isNotEmpty() }
        // The recurrence's name is the scheduled conference's title, and single() fails if more
        // than one recurrence is listed.
        assertEquals("Staff", (home.recurrenceViewModel.items.value.single() as ListItem.VcRecurrenceItem).recurrence.name)
        val tab = activity.getString(R.string.video_conferencing_tab_list)
        waitUntil("the conferences tab") { nodes(home).any { tab in it.texts() } }
        // The recurrences tab shows while ann has one; its row words it and removes it.
        val recurrences = activity.getString(R.string.video_conferencing_tab_recurrences)
        waitUntil("the recurrences tab") { nodes(home).any { recurrences in it.texts() } }
        nodes(home).first { recurrences in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        // The plural strings use quantity 2 and 4, the request's everyNumber and
        // numberOfOccurrence, so the row's texts can be matched exactly.
        val every = activity.resources.getQuantityString(R.plurals.vcr_every_x_weeks_label, 2, 2)
        val until = activity.resources.getQuantityString(R.plurals.vcr_until_occurrence, 4, 4)
        // Each text must be a node's only text, since the check compares whole text lists.
        waitUntil("the recurrence's row") { nodes(home).map { it.texts() }.let { t -> listOf(every) in t && listOf(until) in t } }
        // The remove button is taken to be the first clickable, textless, square node of the home.
        nodes(home).first { SemanticsActions.OnClick in it.config && it.texts().isEmpty() && it.size.width == it.size.height }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Removal is confirmed in the backend's state under its lock, not only in the UI.
        waitUntil("the recurrence removed") { synchronized(backend.state) { backend.state.clinical.of("cardio").recurrences.isEmpty() } }
        // The tab goes away once there is no recurrence left.
        waitUntil("the recurrences tab gone") { nodes(home).none { recurrences in it.texts() } }
    }

    /**
     * Last home fragment among the nav host's children, or null before it is added.
     */
    private fun MainActivity.shownHome(): VideoConferencingHomeFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<VideoConferencingHomeFragment>().lastOrNull()
}
