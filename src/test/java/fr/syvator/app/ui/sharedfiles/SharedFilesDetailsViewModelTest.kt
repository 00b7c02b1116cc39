package fr.syvator.app.ui.sharedfiles

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import fr.syvator.app.store.TeamStoreKey
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A shared-file space's details: loaded from the team's shared-files API, a picked file uploaded to
 * the CDN then added to the space, a file removed, the space archived (the screen closes).
 */
@RunWith(RobolectricTestRunner::class)
class SharedFilesDetailsViewModelTest {

    /** The space as the stub server holds it: its files' names, and whether it is archived. */
    private val files = CopyOnWriteArrayList(listOf("a.pdf"))

    @Volatile
    private var archived = false

    private fun space(): String {
        val attachments = files.joinToString(",") { """{"name":"$it","mimeType":"application/pdf","size":3,"cdnUrl":"https://cdn/$it"}""" }
        return """{"slug":"sf1","user":"me","title":"Scans","guests":[{"name":"Bob","email":"bob@test.example"}],
            |"expirationDate":"2030-01-01T00:00:00Z","isArchived":$archived,"files":[$attachments],
            |"created":"2025-01-01T00:00:00Z","running":true,"totalMaxSize":1000,"totalSize":3}""".trimMargin()
    }

    private val backend = StubBackendPeople2 { call, body ->
        when (call) {
            "POST /api/ephemeral/upload/" -> 200 to """{"url":"https://cdn/up","ephemeralToken":"eph1"}"""
            "GET /shared-files/detail/sf1/" -> 200 to space()
            "PATCH /shared-files/detail/sf1/add-file/" -> { files += "uploaded.pdf"; 200 to space() }
            "PATCH /shared-files/detail/sf1/remove-file/" -> {
                files.removeIf { "\"name\":\"$it\"" in body }; 200 to space()
            }
            "PATCH /shared-files/detail/sf1/" -> { archived = "\"isArchived\":true" in body; 200 to space() }
            else -> 404 to "{}"
        }
    }

    @Before
    fun start() {
        backend.start()
        backend.signIn()
        backend.signInTeam("t")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSpaceLoadsTakesAnUploadedFileLosesARemovedOneAndClosesOnceArchived() {
        val viewModel = backend.viewModel(SharedFilesDetailsViewModel::class.java, mapOf("key" to TeamStoreKey("t", "sf1")))
        val events = CopyOnWriteArrayList<NavigationEvent>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.eventsFlow.collect { events += it } }
        val names = { viewModel.uiStateFlow.value.files.map { it.filename } }
        waitFor { !viewModel.uiStateFlow.value.loading }
        assertEquals(listOf("a.pdf"), names())
        assertEquals(listOf("Bob"), viewModel.uiStateFlow.value.invitations.map { it.guest.name })

        val picked = backend.component.fileCacheManager.get().let { cache ->
            cache.createCacheUri("scan.pdf", null)!!.also { cache.writeStream("pdf".byteInputStream(), null, it) }
        }
        viewModel.dispatch(ShareAction.UploadExternalAttachment(picked))
        waitFor { names() == listOf("a.pdf", "uploaded.pdf") }
        assertEquals(1, backend.calls.count { it == """PATCH /shared-files/detail/sf1/add-file/ {"ephemeralToken":"eph1"}""" })

        viewModel.dispatch(ShareAction.RemoveFile(0))
        waitFor { names() == listOf("uploaded.pdf") && viewModel.uiStateFlow.value.removableFilesGuests }

        viewModel.dispatch(ShareAction.Archive)
        waitFor { NavigationEvent.PopFragment in events }
        collecting.cancel()
    }
}

/** Files shared into the app for an existing space open its details with them, even when the screen subscribes late. */
@RunWith(RobolectricTestRunner::class)
class SharedFilesForwardTest {

    @Test
    fun aFileSharedIntoASpaceOpensItsDetailsWithTheFile() {
        val backend = StubBackendPeople2 { _, _ -> 404 to "{}" }.start()
        try {
            val uri = android.net.Uri.parse("content://elsewhere/scan.pdf")
            val forward = SharedFilesForward.DetailsAction(TeamStoreKey("t", "sf1"),
                fr.syvator.app.ui.share.ResolvedShareData.ExternalUri(uri, "application/pdf"))
            val viewModel = backend.viewModel(SharedFilesViewModel::class.java, mapOf("team" to "t", "forward" to forward))
            StubBackendPeople2.idle()
            val effects = CopyOnWriteArrayList<SharedFilesEffect>()
            val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.effect.collect { effects += it } }
            waitFor { effects.isNotEmpty() }
            assertEquals(listOf(SharedFilesEffect.OpenDetails(TeamStoreKey("t", "sf1"), listOf(uri))), effects)
            collecting.cancel()
        } finally {
            backend.stop()
        }
    }
}
