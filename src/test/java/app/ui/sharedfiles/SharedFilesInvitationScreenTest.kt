package app.ui.sharedfiles

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.sharedfiles.SharedFilesPrilaTorActivity
import io.github.brarotro.kotoseform.fields.InputField
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * J53's invitation screen (SharedFilesPrilaTorActivity, the creation form's invite) draws its
 * content: its top bar (ButtonContent), the form in the scaffold (FormScaffoldContent) and the view model's snackbar
 * (HeaderStateContent), here the backend's refusal of a guest the space already has (the stand-in
 * backend, "ann" signed in to "cardio", her space with Eve as its guest); a new guest taken closes it
 * (SharedFilesInvitationEffect).
 */
@RunWith(RobolectricTestRunner::class)
class SharedFilesInvitationScreenTest {

    private lateinit var backend: Backend
    private lateinit var space: String

    @Before
    fun start() {
        backend = StandInBackend.start()
        val session = StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
        val made = backend.router.handle(Request("POST", "/cardio/api/shared-files/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"),
            """{"expirationDate":"2099-01-01T00:00:00Z","title":"Scans","userSelected":"ann-lee","guests":[{"name":"Eve","email":"eve@example.org"}],"files":[]}""".toByteArray()))
        space = stubs.backend.Json.obj(made.body)["slug"] as String
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theFormIsDrawnTheBackendsRefusalShownAndANewGuestClosesIt() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SharedFilesPrilaTorActivity::class.java)
            .putExtra("key", TeamStoreKey("cardio", space))
        val activity = Robolectric.buildActivity(SharedFilesPrilaTorActivity::class.java, intent).setup().get()
        waitUntil("the form's fields") { nodes(activity).any { SemanticsActions.SetText in it.config } }
        // Its top bar (ButtonContent): the title and the close button.
        assertTrue(nodes(activity).any { activity.getString(R.string.shared_files_invitation_title) in it.texts() })

        val viewModel = ViewModelProvider(activity)[SharedFilesInvitationViewModel::class.java]
        (viewModel.form.getFieldByTag("name") as InputField).setValue("Eve")
        (viewModel.form.getFieldByTag("email") as InputField).setValue("eve@example.org")
        viewModel.addInvitation()
        waitUntil("the refusal in the snackbar") { nodes(activity).any { "Already a guest of this space" in it.texts() } }

        // A new guest is taken: the view model's DismissActivity, through SharedFilesInvitationEffect, closes the screen.
        (viewModel.form.getFieldByTag("name") as InputField).setValue("Bob")
        (viewModel.form.getFieldByTag("email") as InputField).setValue("bob@example.org")
        viewModel.addInvitation()
        waitUntil("the screen closed") { activity.isFinishing }
    }
}
