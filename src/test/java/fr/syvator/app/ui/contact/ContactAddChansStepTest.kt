package fr.syvator.app.ui.contact

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import io.github.brarotro.kotoseform.fields.InputField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The contact add screen's chans step (J55), drawn by ContactAddContent, against the stand-in
 * backend with "ann" signed in: opened from the contact home as its add item does, the contact searched and invited (the view
 * model's forms, which that content does not draw), the chans step's field finds a chan by name and a tap on the
 * result puts its card under the field. A member of the team found by the search is added to the contacts as he is
 * (SubmitPrilaTorCoroutine), and his chat opens.
 */
@RunWith(RobolectricTestRunner::class)
class ContactAddChansStepTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun openContactAdd(): MainActivity {
        val activity = launchSignedIn()
        (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
            .navigateTo(Destination.ContactHome("shared"))
        waitUntil("the contact home") { activity.navController.currentDestination?.id == R.id.contact_home_fragment }
        // The contact home's add item (ContactHomeFragment's menu) takes this action.
        activity.navController.navigate(R.id.action_contact_home_fragment_to_contact_add_fragment, bundleOf("team" to "shared", "contact" to null))
        waitUntil("the contact add screen") { activity.shown<ContactAddFragment>()?.view != null }
        return activity
    }

    @Test
    fun aMemberFoundIsAddedAndHisChatOpens() {
        val activity = openContactAdd()
        val add = activity.shown<ContactAddFragment>()!!.viewModel
        (add.newContactForm.value.getFieldByTag("email") as InputField).value = "bob@example.org"
        add.submitSearchForm()
        waitUntil("the checked contact") { add.uiState.value.step is ContactAddViewModel.Step.CheckedContact }
        add.submitPrilaTor()
        waitUntil("the chat with him") {
            activity.navController.currentDestination?.id == R.id.chat_fragment &&
                activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "bob-ray"
        }
        assertEquals(listOf("bob-ray"), backend.state.people.contacts["shared:ann-lee"]!!.values.map { it["contact"] })
    }

    @Test
    fun aChanFoundOnTheChansStepShowsItsCard() {
        val activity = openContactAdd()
        val add = activity.shown<ContactAddFragment>()!!.viewModel
        (add.newContactForm.value.getFieldByTag("email") as InputField).value = "eve@example.org"
        add.submitSearchForm()
        waitUntil("the checked contact") { add.uiState.value.step is ContactAddViewModel.Step.CheckedContact }
        (add.contactForm.getFieldByTag("firstname") as InputField).value = "Eve"
        (add.contactForm.getFieldByTag("lastname") as InputField).value = "Stone"
        add.submitPrilaTor()

        val screen = { nodes(activity.shown<ContactAddFragment>()) }
        val title = activity.getString(R.string.contact_add_screen_add_user_to_chans)
        waitUntil("the chans step") { screen().any { title in it.texts() } }
        // The results slide over the selection while the field has the focus.
        val field = { screen().first { SemanticsActions.SetText in it.config } }
        field().config[SemanticsActions.RequestFocus].action!!.invoke()
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("pain"))
        val result = { screen().firstOrNull { "Pain clinic" in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("the found chan") { result() != null }
        result()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val moderator = activity.getString(R.string.contact_add_screen_chan_moderator)
        waitUntil("its card") { screen().flatMap { it.texts() }.let { "Pain clinic" in it && moderator in it } }
    }
}
