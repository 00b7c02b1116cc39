package fr.syvator.app.ui.videoconferencing.creation

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.testing.FakeAndroidKeyStore
import fr.syvator.app.PandaLabApp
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
    private fun shares(teleconsultation: Boolean?, upstream: Flow<UserMedicalShare?>): List<List<String>> {
        val args = if (teleconsultation == null) mapOf("team" to "t") else mapOf("team" to "t", "teleconsultation" to teleconsultation)
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val viewModel = ViewModelComponent(component, null, SavedStateHandle(args), null)
            .hiltViewModelMap[VideoConferencingCreationViewModel::class.java]!!.get() as VideoConferencingCreationViewModel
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
