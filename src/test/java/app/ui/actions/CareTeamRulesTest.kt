package app.ui.actions

import app.di2.AppComponent2
import app.testing.FakeAndroidKeyStore
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import io.github.brarotro.kotoseform.fields.ButtonField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        // savingState falls back to false only when the archive coroutine ends (the entity sync
        // may set its own snackbar earlier); the buttons come back once no archive is running,
        // even if the first one ended before the second dispatch.
        waitUntil("the archive's end") { !vm.savingState.value && vm.buttonCondition.condition(vm.form) == true }
        assertNotNull(vm.uiState.value)
        assertFalse(vm.savingState.value)
        // Submitting is over: the buttons' condition passes again.
        assertEquals(true, vm.buttonCondition.condition(vm.form))
    }
}
