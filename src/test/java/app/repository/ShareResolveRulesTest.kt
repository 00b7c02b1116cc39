/*
 * Resolves incoming shares with a ShareRepository built directly over the app's file cache. A file
 * path inside the app's data directory fails. A content URI of the cache's own authority comes
 * back unchanged with its MIME type. A multi-share with no image or video fails. A text share sent
 * to ShareIntentFilterActivity starts MainActivity once, carrying the text. Single shares are read
 * as the first value resolveShare emits into a flow.
 */
package app.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.storage.FileCacheManager
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.share.ShareData
import fr.syvator.app.ui.share.ShareIntentFilterActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What an incoming share resolves to before the app offers it to a chat. */
@RunWith(RobolectricTestRunner::class)
class ShareResolveRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * No DI component here: the repository gets the context, a new FileCacheManager and that
     * manager's authority.
     */
    private val repository = ShareRepository(context, FileCacheManager(context), FileCacheManager.AUTHORITY)

    private fun single(uri: Uri, mimeType: String?) = runBlocking {
        // resolveShare emits into the flow's collector passed as this; first returns the first
        // emission and stops collecting.
        flow { repository.resolveShare(this, ShareData.ExternalSingleShare(uri, mimeType)) }.first()
    }

    @Test
    fun aFileInsideAppStorageIsRefused() {
        // A file URI under the app's own data directory resolves to Failure.
        assertEquals(ResolvedShareData.Failure, single(Uri.parse("file:///data/data/fr.syvator.app/secret.db"), "application/octet-stream"))
    }

    @Test
    fun aFileAlreadyInTheCacheIsSharedAsItIs() {
        val cached = Uri.parse("content://${FileCacheManager.AUTHORITY}/files/a.png")
        assertEquals(ResolvedShareData.ExternalUri(cached, "image/png"), single(cached, "image/png"))
    }

    @Test
    fun aSharedTextReachesTheMainScreen() {
        val intent = Intent(context, ShareIntentFilterActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Bilan du jour")
        val activity = Robolectric.buildActivity(ShareIntentFilterActivity::class.java, intent).setup().get()
        // Every start of the main screen, once: with the shared text.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        @Suppress("DEPRECATION")
        assertEquals(
            listOf(MainActivity::class.java.name to "Bilan du jour"),
            started.map { it.component?.className to it.getParcelableExtra<ResolvedShareData.Primitive>("shareData")?.text?.toString() },
        )
    }

    @Test
    fun aMultiShareWithoutImagesOrVideosFails() {
        val share = ShareData.ExternalMultiShare(arrayListOf(Uri.parse("content://elsewhere/doc.pdf")))
        // The only item is a PDF from another authority, so nothing qualifies as image or video
        // and the result is Failure.
        assertEquals(ResolvedShareData.Failure, runBlocking { repository.resolve(share).first() })
    }
}
