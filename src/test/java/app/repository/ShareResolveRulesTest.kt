package app.repository

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.storage.FileCacheManager
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.share.ShareData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What an incoming share resolves to before the app offers it to a chat. */
@RunWith(RobolectricTestRunner::class)
class ShareResolveRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = ShareRepository(context, FileCacheManager(context), FileCacheManager.AUTHORITY)

    private fun single(uri: Uri, mimeType: String?) = runBlocking {
        flow { repository.resolveShare(this, ShareData.ExternalSingleShare(uri, mimeType)) }.first()
    }

    @Test
    fun aFileInsideAppStorageIsRefused() {
        assertEquals(ResolvedShareData.Failure, single(Uri.parse("file:///data/data/fr.syvator.app/secret.db"), "application/octet-stream"))
    }

    @Test
    fun aFileAlreadyInTheCacheIsSharedAsItIs() {
        val cached = Uri.parse("content://${FileCacheManager.AUTHORITY}/files/a.png")
        assertEquals(ResolvedShareData.ExternalUri(cached, "image/png"), single(cached, "image/png"))
    }

    @Test
    fun aMultiShareWithoutImagesOrVideosFails() {
        val share = ShareData.ExternalMultiShare(arrayListOf(Uri.parse("content://elsewhere/doc.pdf")))
        assertEquals(ResolvedShareData.Failure, runBlocking { repository.resolve(share).first() })
    }
}
