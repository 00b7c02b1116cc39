package fr.syvator.app.ui.videoconferencing.creation

import androidx.lifecycle.SavedStateHandle
import fr.syvator.app.domain.entities.UserMedicalShare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The share list offered follows the screen's mode: teleconsultation or conference. */
class ShareListMapperTest {
    private fun shares(teleconsultation: Boolean?, upstream: Flow<UserMedicalShare?>): List<List<String>> {
        val args = if (teleconsultation == null) emptyMap() else mapOf("teleconsultation" to teleconsultation)
        val viewModel = VideoConferencingCreationViewModel(SavedStateHandle(args))
        return runBlocking {
            flow { upstream.collect(ShareListMapper(this, viewModel)) }.toList()
        }
    }

    @Test
    fun listFollowsModeAndNullGivesEmpty() {
        val share = UserMedicalShare(conference = listOf("conf"), teleconsult = listOf("tele"))
        assertEquals(listOf(listOf("tele"), emptyList()), shares(true, flowOf(share, null)))
        assertEquals(listOf(listOf("conf")), shares(false, flowOf(share)))
        assertEquals(listOf(listOf("conf")), shares(null, flowOf(share)))
    }
}
