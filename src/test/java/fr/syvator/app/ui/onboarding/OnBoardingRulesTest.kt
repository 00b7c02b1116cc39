package fr.syvator.app.ui.onboarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * Onboarding: a step completes from the granted permissions, the contact step once the phone's
 * contacts went to the account's public team (a refused sync keeps it open with the server's
 * words), and the screen closes once all are done.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingRulesTest {

    /**
     * An empty compose rule, because the activities are built by Robolectric in each test and the
     * rule only finds and drives their compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    /** The app started signed in as the seed's "ann", whose public team is "shared". */
    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // Starting the signed-in app makes it start OnBoardingActivity, which the screen test
        // picks up as the next started activity.
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * The onboarding that the app's start opens, through its pager: the welcome page swiped on, the
     * notification page's button opens the listener settings (access granted there; the page is held
     * until then), the contact page's button asks the permission, then sends the phone's contacts to
     * the public team.
     */
    @Test
    fun theStartsOnboardingTapsThroughThePagersSteps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric records the activity start without running it, so the test builds the
        // onboarding itself from the recorded intent.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, started).setup().get()
        // The pager is the node that declares a horizontal scroll range, which is what the swipes
        // act on.
        val pager = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        // Only matches text inside a scrollable ancestor, so the page's own text is found rather
        // than some other copy on screen.
        fun page(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(hasScrollAction()))

        page(activity.getString(R.string.app_name)).assertExists()
        pager.performTouchInput { swipeLeft() }
        page(activity.getString(R.string.on_boarding_notification_step_notification_permission_button_title)).performClick()
        // The notification button's intent goes out for a result, so the settings' answer has to
        // be delivered back by hand below.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS, settings.intent.action)
        // Until its step is completed, the page can't be swiped on.
        pager.performTouchInput { swipeLeft() }
        page(activity.getString(R.string.on_boarding_notification_step_rationale_text)).assertExists()
        // Access is granted in the shadow before the result is delivered, so the activity sees it
        // granted when it checks again on the result.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)

        pager.performTouchInput { swipeLeft() }
        val sync = activity.getString(R.string.on_boarding_contact_sync_step_permission_button_title)
        page(sync).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
        // The grant is made in the shadow first, then the result is passed to the activity,
        // mirroring the system's order.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The same button, now with the permission granted, starts the sync instead of asking
        // again.
        page(sync).performClick()
        compose.waitUntil(20_000) { backend.state.calls.any { it.startsWith("POST /shared/api/contact/sync/") } }
        // A completed contact step no longer shows its button inside the pager.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(sync) and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isEmpty() }
        // Every step done, the onboarding closes.
        compose.waitUntil(20_000) { activity.isFinishing }
    }

    /**
     * Sets the view state directly, not loading and holding the given steps, so each test chooses
     * which steps exist and in what order.
     */
    private fun viewModel(vararg steps: OnboardingStep) =
        StandInBackend.viewModel(OnBoardingViewModel::class.java).apply {
            mutableViewState.value = ViewState(false, steps.toList())
        }

    @Test
    fun contactSyncAsksThePermissionFirstThenSyncsTheContactsAndMovesOn() = runBlocking {
        // Contact sync first, not completed and with no error, followed by a write-permission step
        // so there is a page to move on to.
        val vm = viewModel(OnboardingStep.ContactSync(false, false, false, false, null), OnboardingStep.WritePermission(false))
        vm.onEffect(OnBoardingEffect.SyncContacts)
        // first() suspends until the view model emits an effect: without the permission the sync
        // asks for READ_CONTACTS and leaves the step open.
        assertEquals(Effect.RequestPermission(Permission.READ_CONTACTS), vm.effects.first())
        assertFalse(vm.viewState.value.steps[0].isCompleted)

        vm.updateGrantedPermissions(listOf(Permission.READ_CONTACTS))
        vm.onEffect(OnBoardingEffect.SyncContacts)
        waitUntil("the contacts synced") { vm.viewState.value.steps[0].isCompleted }
        assertTrue(backend.state.calls.any { it.startsWith("POST /shared/api/contact/sync/") })
        // After the sync completes step 0, the next effect scrolls to page 1, the write-permission
        // step.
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
        // The step's error is the backend's own refusal text for a non-member.
        assertEquals("Not a member of shared", step.error)
        assertFalse(step.loading)
        assertFalse(step.isCompleted)
    }

    @Test
    fun finishesOnlyWhenEveryStepIsCompleted() = runBlocking {
        // A welcome step and a write-permission step; granting only POST_NOTIFICATION completes
        // neither of the permission-based steps here.
        val vm = viewModel(OnboardingStep.Welcome, OnboardingStep.WritePermission(false))
        vm.updateGrantedPermissions(listOf(Permission.POST_NOTIFICATION))
        assertFalse(vm.viewState.value.steps.all { it.isCompleted })

        vm.updateGrantedPermissions(listOf(Permission.WRITE_EXTERNAL_STORAGE))
        // Once WRITE_EXTERNAL_STORAGE is granted, the first effect is Finish, so the welcome step
        // does not hold it back.
        assertEquals(Effect.Finish, vm.effects.first())
    }
}
