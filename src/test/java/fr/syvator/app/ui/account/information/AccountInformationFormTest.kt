/*
 * Drives the account home's information tab and the password sub-form through the real activity.
 * The router opens the account home for "cardio", and each test then waits on the nav controller's
 * destination. The first test clicks a phone row's delete action and checks both the screen and
 * the backend's stored phones. The second test fills the password form's fields by tag and checks
 * the result left in the saved state of the back-stack entry on top.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ui.account.ActionAccountHomeFragmentToAccountInformationSubFormFragment
import io.github.brarotro.kotoseform.fields.PasswordField
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The account home's information tab lists the account's e-mails and phones as
 * the account stands, and follows it when it changes on the stand-in (a phone removed from its
 * row's delete button: the row goes).
 */
@RunWith(RobolectricTestRunner::class)
class AccountInformationFormTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theInformationFormFollowsTheAccount() {
        val activity = launchSignedIn()
        // The router is taken from the app's generated component, so navigation goes through the
        // same instance that the activity uses.
        val router = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
        router.navigateTo(Destination.AccountHome("cardio"))
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        // The tab is found by its localized label, not by its index.
        compose.onNodeWithText(activity.getString(R.string.account_tab_information)).performClick()
        val phone = "+33600000001"
        // The unmerged tree is searched so that text inside a row whose semantics are merged is
        // still found. Any number of matches counts as shown.
        val shown = { text: String -> compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // Both the e-mail and the phone must appear before the row is looked up, with up to 10
        // seconds allowed.
        compose.waitUntil(10_000) { shown("ann@example.org") && shown(phone) }

        // The row's buttons: check, then delete.
        val row = compose.onAllNodesWithText(phone, useUnmergedTree = true).fetchSemanticsNodes().single().parent!!
        // The row's last clickable child is taken and its OnClick action invoked directly, without
        // a touch gesture. single() fails if the phone text appears twice.
        row.children.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        compose.waitUntil(10_000) { !shown(phone) }
        // The backend's state is read under its own lock. An empty list means the server removed
        // the phone, not only the screen.
        assertEquals(emptyList<String>(), synchronized(backend.state) { backend.state.accounts.getValue("ann").phones.toList() })
    }

    /** A password changed in its form goes back to the account home, which is handed the outcome. */
    @Test
    fun aChangedPasswordGoesBackWithItsOutcome() {
        val activity = launchSignedIn()
        val router = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
        router.navigateTo(Destination.AccountHome("cardio"))
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        // Goes straight to the sub-form with the generated nav action carrying PasswordType,
        // skipping the tab's UI.
        activity.navController.navigate(ActionAccountHomeFragmentToAccountInformationSubFormFragment(AccountInformationSubFormViewModel.Type.PasswordType))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The sub-form fragment is looked up among the nav host's child fragments, and is null
        // until it has been created.
        val subForm = { host.childFragmentManager.fragments.filterIsInstance<AccountInformationSubFormFragment>().singleOrNull() }
        waitUntil("the password form") { subForm()?.viewModel?.currentForm() != null }
        val viewModel = subForm()!!.viewModel
        (viewModel.currentForm()!!.getFieldByTag("old-password") as PasswordField).setBaseValue("ann-Pass-2026")
        (viewModel.currentForm()!!.getFieldByTag("new-password") as PasswordField).setBaseValue("New-Pass-2027")
        viewModel.onPasswordButtonClicked()
        waitUntil("the account home again") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        // After the pop, the account home's entry is on top, and the outcome is read from its
        // savedStateHandle under "formResult".
        assertEquals(AccountInformationSubFormViewModel.Outcome.PasswordChanged, activity.navController.currentBackStackEntry!!.savedStateHandle.get<Any>("formResult"))
    }
}
