package app.teamsettings2

import android.text.format.Formatter
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner
import results.Resource
import stubs.backend.Backend

/**
 * The team profile's avatar (J83), against the stand-in backend with "ann" signed in to "cardio":
 * a picture over the team's file-size limit is refused on the device with both sizes, and nothing
 * is sent; one within it goes to the CDN and becomes her avatar in the team.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsInformationViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun picture(size: Long) = component.fileCacheManager.get().let { files ->
        files.createCacheUri("avatar.png", "image/png")!!.also { runBlocking { files.writeStream(ByteArrayInputStream(ByteArray(size.toInt())), size, it) } }
    }

    @Test
    fun anAvatarOverTheTeamsLimitIsRefusedWithBothSizesAndOneWithinItBecomesTheAvatar() {
        // The team's config (its seed's limitFileSizeMb) sets the limit; the first picture is one byte more.
        val limit = ((backend.state.teams.getValue("cardio").sessionSeed["config"] as Map<*, *>)["limitFileSizeMb"] as Number).toLong() * 1048576L
        val size = limit + 1
        val viewModel = StandInBackend.viewModel(TeamSettingsInformationViewModel::class.java, mapOf("team" to "cardio"))
        viewModel.uploadAvatar(picture(size))
        ShadowLooper.idleMainLooper()

        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val expected = component.resourceHelper.get().getFormattedString(
            R.string.file_too_big_error_message_with_team_limit,
            Formatter.formatFileSize(app, size),
            Formatter.formatFileSize(app, limit),
        )
        assertEquals(expected, (viewModel.uiState.value.avatarUploadResult as Resource.ResourceError).error.errorMessage())
        assertFalse(viewModel.uiState.value.avatarUploadLoading)
        assertEquals(emptyList<String>(), backend.state.calls.filter { "upload" in it || "avatar" in it })

        viewModel.uploadAvatar(picture(1024))
        val avatar = { backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["avatarUrl"] }
        waitUntil("avatar() != null && !viewModel.uiState.value.avatarUploadLoading") { avatar() != null && !viewModel.uiState.value.avatarUploadLoading }
        assertEquals(true, (avatar() as String).startsWith(backend.baseUrl + "cdn/ephemeral/"))
    }
}
