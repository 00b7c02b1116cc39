package fr.syvator.app.ui.media

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.pm.PackageInfo
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentActivity
import fr.syvator.app.ui.media.image.ImageViewerActivity
import fr.syvator.app.ui.media.pdf.PdfViewerActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import stubs.backend.Backend
import java.io.ByteArrayOutputStream
import java.util.EnumSet

/**
 * The viewers (J51): a chat's image, PDF and document attachments open, through the chat's
 * attachment opener, in the viewer that fits each, and each viewer starts on it (the stand-in
 * backend, "ann" signed in; the files uploaded as the app uploads them). The document's Download
 * fetches it and saves it in the device's Downloads.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAttachmentViewersTest {

    private lateinit var backend: Backend

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
     * test a new data folder: roots resolved in another test must not be used here, nor these
     * roots after this test.
     */
    @Before
    @After
    fun forgetFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun aChatsImagePdfAndDocumentOpenInTheirViewers() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A device's WebView package (Robolectric has none): the PDF viewer needs a recent one.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "120.0.6099.230" })
        val activity = launchSignedIn()
        val chat = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        val moshi = component.moshi.get()
        val cdn = mutableMapOf<String, String>()
        fun open(name: String, mimeType: String): Intent {
            // The file as the app uploads it; its message carries the CDN address the upload gave.
            val file = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, "x".toRequestBody(mimeType.toMediaType())).build()
            val url = runBlocking { component.ephemeralUploadApi.get().uploadEphemeral("cdn-${chat.storeKey.team}", file) }.url
            cdn[name] = url.substringAfter(backend.baseUrl.removeSuffix("/"))
            val message = moshi.adapter(Message::class.java).fromJson(
                """{"_id":"m-$name","message":"","sender":"${chat.storeKey.slug}","user":"${chat.storeKey.slug}","date":"2026-12-01T10:00:00.000Z",
                    |"attachment":{"filename":"$name","sha1":null,"mimeType":"$mimeType","size":1,
                    |"cdnUrl":"$url"}}""".trimMargin()
            )!!
            chat.sharedService.openMessageAttachment(message)
            return shadowOf(activity).nextStartedActivity
        }

        val image = open("a.png", "image/png")
        val pdf = open("b.pdf", "application/pdf")
        val document = open("c.txt", "text/plain")
        assertEquals(ImageViewerActivity::class.java.name, image.component!!.className)
        assertEquals(PdfViewerActivity::class.java.name, pdf.component!!.className)
        assertEquals(DocumentActivity::class.java.name, document.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val viewers = listOf(image, pdf, document).map { intent ->
            val viewer = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            // Robolectric has no PDF renderer: the PDF viewer is created (it fetches its file) but not shown.
            if (intent === pdf) viewer.create().get() else viewer.setup().get()
        }
        // The image and the PDF are fetched from the CDN to be shown; the document waits for the
        // user's open or save.
        waitUntil("the image and the PDF") { listOf("a.png", "b.pdf").all { "GET ${cdn.getValue(it)}" in backend.state.calls } }
        assertEquals(listOf(false, false, false), viewers.map { it.isFinishing })
        // The PDF is in the app's file cache, which remembers the attachment it came from.
        val pdfFiles = (viewers[1] as PdfViewerActivity).documents
        waitUntil("the PDF in the cache") { pdfFiles.selections.values.any { it.ready } }
        val cached = pdfFiles.selections.values.single().uri!!
        assertEquals(1L, pdfFiles.fileInfo(cached)?.size)
        assertEquals(backend.baseUrl.removeSuffix("/") + cdn["b.pdf"], component.fileCacheManager.get().findAttachment(cached)?.cdnUrl)

        // Download: the file lands in a new entry of the device's Downloads, and the sheet says so.
        val resolver = shadowOf(app.contentResolver).apply { setNextDatabaseIdForInserts(0) }
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        compose.onNodeWithText(app.getString(R.string.document_download)).performClick()
        val documents = (viewers[2] as DocumentActivity).viewModel
        waitUntil("the document saved") { documents.snackbarEvent.value != null }
        assertEquals(app.getString(R.string.file_manager_download_success), documents.snackbarEvent.value?.message)
        assertEquals("x", saved.toString())
        assertEquals("c.txt", resolver.insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    /** A document opened with Download as its default action is saved in the Downloads once fetched. */
    @Test
    fun aDocumentOpenedToDownloadIsSaved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        val file = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "c.txt", "x".toRequestBody("text/plain".toMediaType())).build()
        val url = runBlocking { component.ephemeralUploadApi.get().uploadEphemeral("cdn-shared", file) }.url
        val resolver = shadowOf(app.contentResolver).apply { setNextDatabaseIdForInserts(0) }
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        val intent = DocumentActivity.IntentBuilder.createIntent(app, BaseAttachmentImpl("c.txt", null, "text/plain", null, url),
            EnumSet.of(DocumentAction.Download), DocumentAction.Download)
        val documents = Robolectric.buildActivity(DocumentActivity::class.java, intent).setup().get().viewModel
        // The sheet's effects run on the compose rule's frames.
        waitUntil("the document saved") { compose.waitForIdle(); documents.snackbarEvent.value != null }
        assertEquals(app.getString(R.string.file_manager_download_success), documents.snackbarEvent.value?.message)
        assertEquals("x", saved.toString())
    }
}
