/*
 * Signs in, creates an exchange through the repository and routes to its chat, then waits for the
 * UI before each action. The attach button is found by content description and clicked. The
 * AttachmentPickerFragment is then expected in the activity's fragment manager, not the chat
 * fragment's, and its gallery action is clicked. The test answers the started-for-result request
 * with a FileProvider content URI, and checks that the chat fragment's ChatViewModel lists that
 * URI among its files to upload.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.module.createExchange
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.ui.attachment.AttachmentPickerFragment
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The exchange chat's attach action (ExchangeChatBinder), signed in as "ann" on the stand-in backend: the
 * picker opens over the activity, and the image the system's media picker returns becomes the chat's
 * file to send.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeChatPickerTest {
    private lateinit var backend: Backend
    /**
     * A getter, so the component is fetched from the current application every time it is read.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theAttachActionOpensThePickerOverTheActivityAndTakesAPickedImage() {
        val activity = launchSignedIn()
        // runBlocking waits for the suspend creation; the returned exchange's chan is where the
        // router is sent next.
        val made = runBlocking { createExchange(component.exchangeRepository.get(), "cardio",
            ExchangeCreateRequest(emptyMap(), "Chest pain at rest", null, "cardio-advice", "ECG reading", "advice")) }
        component.router.get().navigateTo(Destination.Chat("cardio", ChatType.CHAN, made.chan, null))
        waitUntil("the exchange chat") { activity.shown<ExchangeChatFragment>() != null }
        val screen = activity.shown<ExchangeChatFragment>()!!
        val attachLabel = activity.getString(R.string.chat_attach_action)
        // Matched by containment, so a description with extra text around the label still counts;
        // the node must also be clickable.
        val attach = {
            nodes(screen).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(attachLabel) && SemanticsActions.OnClick in node.config
            }
        }
        waitUntil("the attach button") { attach() != null }
        attach()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Looked up on the activity's fragment manager, so the picker must be shown over the
        // activity and not inside the chat screen.
        waitUntil("the picker over the activity") { activity.supportFragmentManager.fragments.any { it is AttachmentPickerFragment } }
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<AttachmentPickerFragment>().single()

        val label = activity.getString(R.string.chat_pick_image_action)
        // Unlike the attach button, the gallery node must have a text exactly equal to the label.
        val gallery = {
            nodes(picker).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } && SemanticsActions.OnClick in node.config
            }
        }
        waitUntil("the picker's gallery action") { gallery() != null }
        gallery()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Reads the request the gallery action started; its intent is passed back below so the
        // result reaches the same launcher.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The file lives under a "files" folder in the cache directory; getUriForFile throws if
        // the provider's configured paths do not cover it.
        val image = File(activity.cacheDir, "files/ecg.png").apply { parentFile!!.mkdirs(); writeText("PNG ecg") }
        val document = FileProvider.getUriForFile(activity, "fr.syvator.app.fileprovider", image)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))

        // The ChatViewModel is taken from the fragment's own view model store, and single() fails
        // if that store holds none or more than one.
        val chat = screen.viewModelStore.let { store -> store.keys().map { store[it] }.filterIsInstance<ChatViewModel>().single() }
        // The result is handled asynchronously, so the test polls the view model's state until the
        // URI appears.
        waitUntil("the file to send") { chat._uiState.value.filesToUpload.any { it.uri == document } }
    }
}
