package app.ui.attachment

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import app.testing.nodes
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.ui.chat.ChatFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Send an attachment (J34), signed in as the seed's "ann" on the stand-in backend: the chat's
 * attach action opens the attachment picker, the image the system's media picker returns is sent with
 * the chat's send, uploaded to the backend's ephemeral upload and comes back in the chat's history
 * as the conversation's attachment message.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentPickerFragmentTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aPickedDocumentIsUploadedAndSentToTheChat() {
        val activity = launchSignedIn()
        val chat = activity.shown<ChatFragment>()!!
        val viewModel = chat.viewModel
        // The input bar's attach button (openImagePicker: ChatFragmentActionLambda opens the picker over the activity).
        val attachLabel = activity.getString(R.string.chat_attach_action)
        val attach = {
            nodes(chat).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(attachLabel) && SemanticsActions.OnClick in node.config
            }
        }
        waitUntil("the attach button") { attach() != null }
        attach()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the picker") { activity.supportFragmentManager.fragments.any { it is AttachmentPickerFragment } }
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<AttachmentPickerFragment>().single()

        // The chat's picker offers the camera and the gallery (AttachmentPickerFragment.Builder.IMAGES).
        val label = activity.getString(R.string.chat_pick_image_action)
        val gallery = {
            nodes(picker).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } && SemanticsActions.OnClick in node.config
            }
        }
        waitUntil("the picker's gallery action") { gallery() != null }
        gallery()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val request = shadowOf(activity).nextStartedActivityForResult
        // A picked image as the app's file provider serves it (name and size through its query).
        val image = File(activity.cacheDir, "files/scan.png").apply { parentFile!!.mkdirs(); writeText("PNG scan") }
        val document = FileProvider.getUriForFile(activity, "fr.syvator.app.fileprovider", image)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        waitUntil("the file to send") { viewModel._uiState.value.filesToUpload.any { it.uri == document } }

        viewModel.sendMessage(AccountConfigurationEntry.ChatInputStyle.getDefaultInstance())
        waitUntil("the attachment in the backend") {
            synchronized(backend.state) { backend.state.chats.messages.values.flatten().any { it["attachment"] != null } }
        }
        val sent = synchronized(backend.state) { backend.state.chats.messages.values.flatten().single { it["attachment"] != null } }
        assertEquals("scan.png", (sent["attachment"] as Map<*, *>)["filename"])
        waitUntil("the sent attachment in the chat") {
            viewModel.messages.value?.messages.orEmpty().any { it.id == sent["_id"] && it.sendState == SendStatus.SENT }
        }
        assertEquals("scan.png", viewModel.messages.value!!.messages.single { it.id == sent["_id"] }.attachment?.filename)
    }
}
