/*
 * Builds a creation view model for each call, with or without a teleconsultation flag. It runs an
 * upstream of shares through ShareListMapper inside a flow builder, and collects every list the
 * mapper emits.
 */
package fr.syvator.app.ui.videoconferencing.creation

import app.di2.AppComponent2
import app.testing.FakeAndroidKeyStore
import app.testing.StandInBackend
import fr.syvator.app.domain.entities.UserMedicalShare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The share list offered follows the screen's mode: teleconsultation or conference. */
@RunWith(RobolectricTestRunner::class)
class ShareListMapperTest {
    /**
     * Without a mode, the arguments hold only the team. The key store and the database setting are
     * installed before the view model is built.
     */
    private fun shares(teleconsultation: Boolean?, upstream: Flow<UserMedicalShare?>): List<List<String>> {
        val args = if (teleconsultation == null) mapOf("team" to "t") else mapOf("team" to "t", "teleconsultation" to teleconsultation)
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val viewModel = StandInBackend.viewModel(VideoConferencingCreationViewModel::class.java, args)
        return runBlocking {
            // ShareListMapper receives the flow builder's collector and the view model, and emits
            // one list for each upstream value.
            flow { upstream.collect(ShareListMapper(this, viewModel)) }.toList()
        }
    }

    @Test
    fun listFollowsModeAndNullGivesEmpty() {
        val share = UserMedicalShare(conference = listOf("conf"), teleconsult = listOf("tele"))
        // true picks the teleconsult list, a null share yields an empty list, and both false and
        // an absent flag yield the conference list.
        assertEquals(listOf(listOf("tele"), emptyList()), shares(true, flowOf(share, null)))
        assertEquals(listOf(listOf("conf")), shares(false, flowOf(share)))
        assertEquals(listOf(listOf("conf")), shares(null, flowOf(share)))
    }
}
