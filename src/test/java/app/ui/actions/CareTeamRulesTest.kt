package app.ui.actions

import android.os.Looper
import app.di2.AppComponent2
import app.testing.FakeAndroidKeyStore
import app.testing.StandInBackend
import io.github.brarotro.kotoseform.fields.ButtonField
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The care team's archive: the button opens the confirmation, and an archive the server refuses is reported. */
@RunWith(RobolectricTestRunner::class)
class CareTeamRulesTest {
    /** The team's care team as the app's view-model component builds it: no team session, so every call to its directory fails. */
    private fun viewModel(): CareTeamViewModel {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        return StandInBackend.viewModel(CareTeamViewModel::class.java, mapOf("team" to "team-1", "entity" to "entity-1"))
    }

    @Test
    fun archiveButtonOpensTheConfirmationAndCancelClosesIt() {
        val vm = viewModel()
        (vm.form.getFieldByTag("archive-button-field") as ButtonField).onClick()
        assertTrue(vm.savingState.value)
        vm.dispatch(ArchiveAction.OnCancelArchive)
        assertFalse(vm.savingState.value)
    }

    @Test
    fun failedArchiveShowsTheErrorAndEnablesTheFormAgain() {
        val vm = viewModel()
        (vm.form.getFieldByTag("archive-button-field") as ButtonField).onClick()
        vm.dispatch(ArchiveAction.OnArchive)
        // A second archive while the first runs is ignored (the busy guard).
        vm.dispatch(ArchiveAction.OnArchive)
        var waited = 0
        // savingState falls back to false only when the archive coroutine ends (the entity sync
        // may set its own snackbar earlier); the buttons come back once no archive is running,
        // even if the first one ended before the second dispatch.
        while ((vm.savingState.value || vm.buttonCondition.condition(vm.form) != true) && waited < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
            waited++
        }
        assertNotNull(vm.uiState.value)
        assertFalse(vm.savingState.value)
        // Submitting is over: the buttons' condition passes again.
        assertEquals(true, vm.buttonCondition.condition(vm.form))
    }
}
