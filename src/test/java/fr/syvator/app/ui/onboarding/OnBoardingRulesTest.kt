package fr.syvator.app.ui.onboarding

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.Effect
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.OnboardingStep
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.Permission
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.ViewState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Onboarding: a step completes from the granted permissions, the contact step once the phone's
 * contacts went to the account's public team (a refused sync keeps it open with the server's
 * words), and the screen closes once all are done.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingRulesTest {

    private lateinit var backend: Backend

    /** The app started signed in as the seed's "ann", whose public team is "shared". */
    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun viewModel(vararg steps: OnboardingStep) =
        StandInBackend.viewModel(OnBoardingViewModel::class.java).apply {
            mutableViewState.value = ViewState(false, steps.toList())
        }

    @Test
    fun contactSyncAsksThePermissionFirstThenSyncsTheContactsAndMovesOn() = runBlocking {
        val vm = viewModel(OnboardingStep.ContactSync(false, false, false, false, null), OnboardingStep.WritePermission(false))
        vm.onEffect(OnBoardingEffect.SyncContacts)
        assertEquals(Effect.RequestPermission(Permission.READ_CONTACTS), vm.effects.first())
        assertFalse(vm.viewState.value.steps[0].isCompleted)

        vm.updateGrantedPermissions(listOf(Permission.READ_CONTACTS))
        vm.onEffect(OnBoardingEffect.SyncContacts)
        waitUntil("the contacts synced") { vm.viewState.value.steps[0].isCompleted }
        assertTrue(backend.state.calls.any { it.startsWith("POST /shared/api/contact/sync/") })
        assertEquals(Effect.ScrollPage(1), vm.effects.first())
    }

    @Test
    fun aRefusedContactSyncKeepsTheStepOpenWithTheServersWords() {
        // No longer one of the team's members, the account's sync is refused.
        synchronized(backend.state) { backend.state.teams.getValue("shared").users.remove("ann-lee") }
        val vm = viewModel(OnboardingStep.ContactSync(false, true, false, false, null))
        vm.updateGrantedPermissions(listOf(Permission.READ_CONTACTS))
        vm.onEffect(OnBoardingEffect.SyncContacts)
        waitUntil("the refusal") { (vm.viewState.value.steps[0] as OnboardingStep.ContactSync).error != null }
        val step = vm.viewState.value.steps[0] as OnboardingStep.ContactSync
        assertEquals("Not a member of shared", step.error)
        assertFalse(step.loading)
        assertFalse(step.isCompleted)
    }

    @Test
    fun finishesOnlyWhenEveryStepIsCompleted() = runBlocking {
        val vm = viewModel(OnboardingStep.Welcome, OnboardingStep.WritePermission(false))
        vm.updateGrantedPermissions(listOf(Permission.POST_NOTIFICATION))
        assertFalse(vm.viewState.value.steps.all { it.isCompleted })

        vm.updateGrantedPermissions(listOf(Permission.WRITE_EXTERNAL_STORAGE))
        assertEquals(Effect.Finish, vm.effects.first())
    }
}
