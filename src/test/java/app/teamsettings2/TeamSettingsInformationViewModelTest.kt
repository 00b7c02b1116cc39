package app.teamsettings2

import android.text.format.Formatter
import androidx.test.core.app.ApplicationProvider
import app.testing.StubBackendPeople2
import fr.syvator.app.R
import java.io.ByteArrayInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.Resource

/**
 * The team profile's avatar (J83): a picture over the team's file-size limit is refused on the
 * device with both sizes, and nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsInformationViewModelTest {

    private val backend = StubBackendPeople2 { _, _ -> 404 to "{}" }

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anAvatarOverTheTeamsLimitIsRefusedWithBothSizesAndNothingIsSent() {
        // The team's config allows 10 MB; the picked picture is one byte more.
        backend.signInTeam("t")
        val files = backend.component.fileCacheManager.get()
        val picture = files.createCacheUri("avatar.png", "image/png")!!
        val size = 10 * 1048576L + 1
        files.writeStream(ByteArrayInputStream(ByteArray(size.toInt())), size, picture)

        val viewModel = backend.viewModel(TeamSettingsInformationViewModel::class.java, mapOf("team" to "t"))
        viewModel.uploadAvatar(picture)
        StubBackendPeople2.idle()

        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val context = backend.component.resourceHelper.get()
        val expected = context.getFormattedString(
            R.string.file_too_big_error_message_with_team_limit,
            Formatter.formatFileSize(app, size),
            Formatter.formatFileSize(app, 10 * 1048576L),
        )
        val result = viewModel.uiState.value.avatarUploadResult
        assertEquals(expected, (result as Resource.ResourceError).error.errorMessage())
        assertFalse(viewModel.uiState.value.avatarUploadLoading)
        assertEquals(emptyList<String>(), backend.calls.filter { "upload" in it || "avatar" in it })
    }
}
