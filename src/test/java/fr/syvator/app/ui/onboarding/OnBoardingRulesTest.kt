package fr.syvator.app.ui.onboarding

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.account
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.Account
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

/**
 * Onboarding: a step completes from the granted permissions, the contact step once the phone's
 * contacts went to the account's public team (a refused sync keeps it open with the server's
 * words), and the screen closes once all are done.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingRulesTest {

    @Volatile
    private var status = 200

    private val backend = StubBackendPeople2 { call, _ ->
        if (call == "POST /contact/sync/") status to (if (status == 200) """{"synchronized":0}""" else """{"error":"Sync failed"}""") else 404 to "{}"
    }

    @Before
    fun start() {
        backend.start()
        backend.signIn(account().copy(teams = listOf(Account.TeamImpl("Public", "host", true, "t", true, "me"))))
        backend.signInTeam("t")
    }

    @After
    fun stop() = backend.stop()

    private fun viewModel(vararg steps: OnboardingStep) =
        backend.viewModel(OnBoardingViewModel::class.java).apply {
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
        waitUntil("vm.viewState.value.steps[0].isCompleted") { vm.viewState.value.steps[0].isCompleted }
        assertTrue(backend.calls.any { it.startsWith("POST /contact/sync/") })
        assertEquals(Effect.ScrollPage(1), vm.effects.first())
    }

    @Test
    fun aRefusedContactSyncKeepsTheStepOpenWithTheServersWords() {
        status = 500
        val vm = viewModel(OnboardingStep.ContactSync(false, true, false, false, null))
        vm.updateGrantedPermissions(listOf(Permission.READ_CONTACTS))
        vm.onEffect(OnBoardingEffect.SyncContacts)
        waitUntil("(vm.viewState.value.steps[0] as OnboardingStep.ContactSync).error != null") { (vm.viewState.value.steps[0] as OnboardingStep.ContactSync).error != null }
        val step = vm.viewState.value.steps[0] as OnboardingStep.ContactSync
        assertEquals("Sync failed", step.error)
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
