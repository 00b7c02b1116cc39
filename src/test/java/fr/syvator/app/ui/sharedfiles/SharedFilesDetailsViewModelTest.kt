package fr.syvator.app.ui.sharedfiles

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.runBlocking
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State
import app.testing.StubBackendSignedin.Companion.waitUntil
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner

/**
 * A shared-file space's details (J53), against the stand-in backend with "ann" signed in to "cardio"
 * and a space of hers (one file, one guest): loaded from the team's shared-files API, a picked file
 * uploaded to the CDN then added to the space, a file removed, the space archived (the screen closes).
 */
@RunWith(RobolectricTestRunner::class)
class SharedFilesDetailsViewModelTest {

    private lateinit var backend: Backend
    private lateinit var space: String
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        val session = StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
        // Her space, made on another of her devices.
        val made = backend.router.handle(Request("POST", "/cardio/api/shared-files/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"),
            ("""{"expirationDate":"2099-01-01T00:00:00Z","title":"Scans","userSelected":"ann-lee","guests":[{"name":"Bob","email":"bob@example.org"}],""" +
                """"files":[{"name":"a.pdf","mimeType":"application/pdf","size":3,"cdnUrl":"https://cdn.example/a.pdf"}]}""").toByteArray()))
        space = stubs.backend.Json.obj(made.body)["slug"] as String
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSpaceLoadsTakesAnUploadedFileLosesARemovedOneAndClosesOnceArchived() {
        val viewModel = StandInBackend.viewModel(SharedFilesDetailsViewModel::class.java, mapOf("key" to TeamStoreKey("cardio", space)))
        val events = CopyOnWriteArrayList<NavigationEvent>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.eventsFlow.collect { events += it } }
        val names = { viewModel.uiStateFlow.value.files.map { it.filename } }
        waitUntil("!viewModel.uiStateFlow.value.loading") { !viewModel.uiStateFlow.value.loading }
        assertEquals(listOf("a.pdf"), names())
        assertEquals(listOf("Bob"), viewModel.uiStateFlow.value.invitations.map { it.guest.name })

        val picked = component.fileCacheManager.get().let { cache ->
            cache.createCacheUri("scan.pdf", null)!!.also { runBlocking { cache.writeStream("pdf".byteInputStream(), null, it) } }
        }
        viewModel.dispatch(ShareAction.UploadExternalAttachment(picked))
        waitUntil("names().size == 2") { names().size == 2 }
        // The upload's name is the app's own cache name; its three bytes are what was picked.
        val uploaded = viewModel.uiStateFlow.value.files[1]
        assertEquals(listOf("pdf", 3L), listOf(uploaded.filename!!.substringAfterLast('.'), uploaded.size))

        viewModel.dispatch(ShareAction.RemoveFile(0))
        waitUntil("names() == listOf(uploaded.filename) && viewModel.uiStateFlow.value.removableFilesGuests") { names() == listOf(uploaded.filename) && viewModel.uiStateFlow.value.removableFilesGuests }

        viewModel.dispatch(ShareAction.Archive)
        waitUntil("NavigationEvent.PopFragment in events") { NavigationEvent.PopFragment in events }
        assertEquals(true, backend.state.people.sharedFiles.getValue(space)["isArchived"])
        collecting.cancel()
    }

    /** The details opened by the creation form, which hands it the made space's key (setTeamKey, SetKeyCoroutine). */
    @Test
    fun aSpaceHandedByTheCreationFormIsLoaded() {
        val viewModel = StandInBackend.viewModel(SharedFilesDetailsViewModel::class.java, emptyMap())
        viewModel.setTeamKey(TeamStoreKey("cardio", space))
        waitUntil("the space's files") { viewModel.uiStateFlow.value.files.map { it.filename } == listOf("a.pdf") }
        assertEquals(listOf("Bob"), viewModel.uiStateFlow.value.invitations.map { it.guest.name })
    }
}

/** Files shared into the app for an existing space open its details with them, even when the screen subscribes late. */
@RunWith(RobolectricTestRunner::class)
class SharedFilesForwardTest {

    @Test
    fun aFileSharedIntoASpaceOpensItsDetailsWithTheFile() {
        val backend = StandInBackend.start()
        try {
            val uri = android.net.Uri.parse("content://elsewhere/scan.pdf")
            val forward = SharedFilesForward.DetailsAction(TeamStoreKey("t", "sf1"),
                fr.syvator.app.ui.share.ResolvedShareData.ExternalUri(uri, "application/pdf"))
            val viewModel = StandInBackend.viewModel(SharedFilesViewModel::class.java, mapOf("team" to "t", "forward" to forward))
            ShadowLooper.idleMainLooper()
            val effects = CopyOnWriteArrayList<SharedFilesEffect>()
            val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.effect.collect { effects += it } }
            waitUntil("effects.isNotEmpty()") { effects.isNotEmpty() }
            assertEquals(listOf(SharedFilesEffect.OpenDetails(TeamStoreKey("t", "sf1"), listOf(uri))), effects)
            collecting.cancel()
        } finally {
            StandInBackend.stop(backend)
        }
    }
}
