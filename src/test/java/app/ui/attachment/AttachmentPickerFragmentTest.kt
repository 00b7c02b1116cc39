package app.ui.attachment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.testing.StandInBackend
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * Send an attachment (J34): the attachment picker shown over the app offers the file action for
 * its document types; the document the system picker returns reaches the screen that opened it.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentPickerFragmentTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun nodes(picker: AttachmentPickerFragment): List<SemanticsNode> {
        val owner = (picker.view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun aPickedDocumentReachesTheScreenThatOpenedThePicker() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val picker = AttachmentPickerFragment.Builder.PDF.build()
        picker.show(activity.supportFragmentManager, "picker")
        val picked = mutableListOf<Uri>()
        picker.onDocumentPicked = { picked += it }

        val label = activity.getString(R.string.pick_file)
        val file = {
            nodes(picker).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } && SemanticsActions.OnClick in node.config
            }
        }
        waitUntil { file() != null }
        file()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        assertEquals(listOf("application/pdf"), request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        val document = Uri.parse("content://docs/report.pdf")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(document), picked)
    }
}
