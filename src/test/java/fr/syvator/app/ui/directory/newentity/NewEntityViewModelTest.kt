package fr.syvator.app.ui.directory.newentity

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.datasource2.EntityStore
import app.repository.DirectoryEntityRepository
import app.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new-entity form: a name is required, and a failed creation shows its error and frees the button. */
@RunWith(RobolectricTestRunner::class)
class NewEntityViewModelTest {

    private fun viewModel() = NewEntityViewModel(
        SavedStateHandle(mapOf("team" to "team-a")),
        // No team API is registered: every creation request fails.
        DirectoryEntityRepository(CoroutineScope(Dispatchers.Unconfined), EntityStore(), Store()),
    )

    @Test
    fun withoutANameNothingIsSubmitted() {
        val vm = viewModel()
        vm.submit()
        assertFalse(vm.isSubmitting)
        assertNull(vm.mutableState.value)
    }

    @Test
    fun aFailedCreationShowsTheErrorAndEnablesTheButtonAgain() {
        val vm = viewModel()
        vm.form.setValues(mapOf("newEntityName" to "Cardiology"))
        vm.submit()
        // The request runs on the IO dispatcher and answers on the main looper.
        val end = System.currentTimeMillis() + 5_000
        while (vm.isSubmitting && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertFalse(vm.isSubmitting)
        assertNotNull(vm.mutableState.value)
        assertEquals(true, vm.form.getFieldByTag("new-entity-button")!!.isEnabledState.value)
    }
}
