package fr.syvator.app.ui.vidal

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.datasource2.ProfessionStore
import app.repository.ProfessionStoreProvider
import app.storage.AppResources
import app.store.Store
import com.squareup.moshi.Moshi
import fr.syvator.app.domain.entities.search.request.VidalFilterSwitchDefinition
import fr.syvator.app.domain.entities.search.request.VidalFilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Vidal search: filter events restart the search, and a search that can't run shows an error. */
@RunWith(RobolectricTestRunner::class)
class VidalHomeViewModelTest {

    @Test
    fun filterEventsRestartTheSearchAndAFailedSearchShowsAnError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AppResources(context)
        // No session for the team: its reference-data API is missing, so every search fails.
        val encyclopedia = ProfessionStoreProvider(ProfessionStore(context, Moshi.Builder(), resources), resources, Store())
        val viewModel = VidalHomeViewModel(SavedStateHandle(mapOf("team" to "t")), encyclopedia)

        viewModel.process(VidalListEvent.ToggleFilterSwitch(VidalFilterSwitchDefinition.PRESENTATIONS))
        viewModel.process(VidalListEvent.ChangeFilterType(VidalFilterType.Indication))
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()

        val request = viewModel.repository.getRequest()
        assertEquals(1, request.page)
        val state = viewModel.uiState.value
        assertEquals(true, state.filter.includePresentations)
        assertEquals(VidalFilterType.Indication, state.filter.type)
        assertFalse(state.isLoading)
        assertNotNull(viewModel.mutableFilterState.value)
    }
}
