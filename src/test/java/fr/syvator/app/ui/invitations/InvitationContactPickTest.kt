/*
 * Launches InvitationContactActivity with team slug "t" and checks three behaviours through its
 * Compose semantics: the top bar's close button finishes the activity, the select-all check box
 * picks every listed contact, and a click on a row picks that contact. Contacts are written
 * straight into the activity's view model. The tests then poll with
 * Snapshot.sendApplyNotifications until the list shows them. Clicks go either through a node's
 * OnClick semantics action, found with nodes(activity), or through the compose rule.
 */
package fr.syvator.app.ui.invitations

import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseContact
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Picking a phone contact on the contact invitation screen: a tapped row toggles its contact's
 * selection (ClickActionLambda, kind 3, the row's click). The screen's top bar
 * (InvitationContactScaffold) shows its title, and its close button leaves the screen. The select-all row
 * (InvitationSearchListContent) picks every contact listed.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationContactPickTest {

    /**
     * The empty rule launches no activity of its own. Robolectric builds each activity, and the
     * rule is used only to find and click nodes in whatever Compose content is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theTopBarsCloseButtonLeaves() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InvitationContactActivity::class.java)
            .putExtra("contact_team_slug", "t")
        val activity = Robolectric.buildActivity(InvitationContactActivity::class.java, intent).setup().get()
        val title = activity.getString(R.string.contacts)
        // Waiting for the title makes sure the top bar has been composed before its close button
        // is looked up.
        waitUntil("the title") { nodes(activity).any { title in it.texts() } }
        // The close button is the only button without a label (the bottom bar's are labelled) that is no check box.
        nodes(activity).first { SemanticsActions.OnClick in it.config && it.texts().isEmpty() && SemanticsProperties.ToggleableState !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Invoking the close action finishes the activity, so the test passes once isFinishing is
        // true.
        waitUntil("the screen left") { activity.isFinishing }
    }

    @Test
    fun selectAllPicksEveryContact() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InvitationContactActivity::class.java)
            .putExtra("contact_team_slug", "t")
        val activity = Robolectric.buildActivity(InvitationContactActivity::class.java, intent).setup().get()
        // Contacts written here reach the screen because the screen reads them from this same view
        // model.
        val viewModel = activity.getViewModel()
        viewModel.contacts.value = listOf(
            BaseContact("Ann", "Lee", emptyList(), listOf("ann@test.example")),
            BaseContact("Bob", "Ray", emptyList(), listOf("bob@test.example")),
        )
        // The first toggleable node is taken as the select-all check box. The lambda reads the
        // tree again on each call, so it sees the current tree.
        val checkbox = { nodes(activity).firstOrNull { SemanticsProperties.ToggleableState in it.config } }
        waitUntil("both contacts listed") {
            Snapshot.sendApplyNotifications()
            // Each row shows its contact as the last name, then the first name, for example "Lee
            // Ann" for Ann Lee.
            listOf("Lee Ann", "Ray Bob").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
        }
        checkbox()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The size check keeps an empty list from passing all() without picking anything.
        waitUntil("every contact picked") { viewModel.uiState.value.dataSource.let { it.size == 2 && it.all { c -> c.selected } } }
    }

    @Test
    fun aTappedContactIsPicked() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InvitationContactActivity::class.java)
            .putExtra("contact_team_slug", "t")
        val activity = Robolectric.buildActivity(InvitationContactActivity::class.java, intent).setup().get()
        val viewModel = activity.getViewModel()
        viewModel.contacts.value = listOf(BaseContact("Ann", "Lee", emptyList(), listOf("ann@test.example")))
        waitUntil("the contact listed") { Snapshot.sendApplyNotifications(); compose.onAllNodesWithText("Lee Ann").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Lee Ann").performClick()
        // single() also fails if there is anything other than exactly one row.
        waitUntil("the contact picked") { Snapshot.sendApplyNotifications(); viewModel.uiState.value.dataSource.single().selected }
    }
}
