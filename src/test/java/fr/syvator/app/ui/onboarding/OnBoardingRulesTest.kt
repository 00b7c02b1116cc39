package fr.syvator.app.ui.onboarding

import androidx.test.core.app.ApplicationProvider
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.Effect
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.OnboardingStep
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.Permission
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.ViewState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding: a step completes from the granted permissions, and the screen closes once all are done. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingRulesTest {
    private fun viewModel(vararg steps: OnboardingStep) =
        OnBoardingViewModel(ApplicationProvider.getApplicationContext()).apply {
            mutableViewState.value = ViewState(false, steps.toList())
        }

    @Test
    fun contactSyncAsksThePermissionFirstThenCompletesAndMovesOn() = runBlocking {
        val vm = viewModel(OnboardingStep.ContactSync(false, false, false, false, null), OnboardingStep.WritePermission(false))
        vm.onEffect(OnBoardingEffect.SyncContacts)
        assertEquals(Effect.RequestPermission(Permission.READ_CONTACTS), vm.effects.first())
        assertFalse(vm.viewState.value.steps[0].isCompleted)

        vm.updateGrantedPermissions(listOf(Permission.READ_CONTACTS))
        vm.onEffect(OnBoardingEffect.SyncContacts)
        assertTrue(vm.viewState.value.steps[0].isCompleted)
        assertEquals(Effect.ScrollPage(1), vm.effects.first())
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
