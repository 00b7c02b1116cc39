package fr.syvator.app.ui.chat.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.SignInScreen.shown
import app.testing.SignInScreen.withText
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.ui.attachment.AttachmentPickerFragment
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.MainActivity
import io.github.brarotro.kotoseform.fields.ButtonField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Editing a chan's information (J41), signed in as the seed's "ann" on the stand-in backend: the
 * edit screen opened through the nav graph on a chan she moderates; her new name is saved in the
 * backend and the screen closes (its save button waiting while the save runs); a tap on the chan's
 * avatar opens the attachment picker.
 */
@RunWith(RobolectricTestRunner::class)
class EditChanInfoViewModelTest {
    private lateinit var backend: Backend
    private lateinit var activity: MainActivity
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        activity = launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theNewNameIsSavedAndTheScreenCloses() {
        activity.navController.navigate(R.id.editChanInfoFragment, bundleOf("team" to "shared", "slug" to "general"))
        waitUntil("the edit screen") { activity.shown<EditChanInfoFragment>() != null }
        val viewModel = activity.shown<EditChanInfoFragment>()!!.viewModel
        waitUntil("the form") { viewModel.currentForm() != null }
        val form = viewModel.currentForm()!!
        assertEquals("General", form.allValues()["name"])
        form.setValues(mapOf("name" to "Renamed"))
        // While the save runs (the stand-in held), the save button waits (SaveButtonStateUpdate).
        val save = form.getFieldByTag("save-button") as ButtonField
        synchronized(backend.state) {
            viewModel.updateChanInfo()
            waitUntil("the save button's wait") { !save.enabledCondition.condition(form) }
        }
        waitUntil("the screen's close") { activity.navController.currentBackStack.value.none { it.destination.id == R.id.editChanInfoFragment } }
        assertEquals("Renamed", synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.name })
        assertEquals("Renamed", component.chanRepository.get().observeChan(TeamStoreKey("shared", "general")).value?.name)
    }

    /** A refused update stays on the form with the refusal in a snackbar, cleared once it has shown. */
    @Test
    fun aRefusedUpdateShowsItsSnackbarOnce() {
        activity.navController.navigate(R.id.editChanInfoFragment, bundleOf("team" to "shared", "slug" to "general"))
        waitUntil("the edit screen") { activity.shown<EditChanInfoFragment>() != null }
        val fragment = activity.shown<EditChanInfoFragment>()!!
        val viewModel = fragment.viewModel
        waitUntil("the form") { viewModel.currentForm() != null }
        synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.members.values.forEach { it.moderator = false } }
        viewModel.currentForm()!!.setValues(mapOf("name" to "Renamed"))
        viewModel.updateChanInfo()
        waitUntil("the refusal in the snackbar") { nodes(fragment).withText("Not a moderator of general") != null }
        assertNotNull(activity.shown<EditChanInfoFragment>())
        waitUntil("the snackbar's end") { viewModel.snackbarState.value == null && nodes(fragment).withText("Not a moderator of general") == null }
    }

    @Test
    fun aTapOnTheAvatarOpensThePicker() {
        activity.navController.navigate(R.id.editChanInfoFragment, bundleOf("team" to "shared", "slug" to "general"))
        waitUntil("the edit screen") { activity.shown<EditChanInfoFragment>() != null }
        val fragment = activity.shown<EditChanInfoFragment>()!!
        waitUntil("the form") { nodes(fragment).any { SemanticsActions.ScrollBy in it.config } }
        // The avatar is the form's last field, below the description: the list is scrolled to its end.
        nodes(fragment).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        val avatarLabel = activity.getString(R.string.form_avatar_label)
        val avatar = {
            val all = nodes(fragment)
            val label = all.indexOfFirst { avatarLabel in it.texts() }
            // The first tappable node after the avatar's label that is not a text field.
            if (label < 0) null else all.drop(label + 1).firstOrNull { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config }
        }
        waitUntil("the avatar") { avatar() != null }
        assertFalse(activity.supportFragmentManager.fragments.any { it is AttachmentPickerFragment })
        avatar()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the attachment picker") { activity.supportFragmentManager.fragments.any { it is AttachmentPickerFragment } }
        // The request is answered once the picker shows.
        assertFalse(fragment.viewModel.patientSwitchFlow.value)
    }
}
