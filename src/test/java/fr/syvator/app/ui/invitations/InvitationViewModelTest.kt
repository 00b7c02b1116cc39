/*
 * Tests collaborator invitations by driving two view models against a backend where "ann" is
 * signed in and her "cardio" and "shared" team sessions are loaded. PrilaTorViewModel is the
 * invitation form and InvitationViewModel is a team's list. invitedBy creates invitations through
 * the backend's router under another session of an account. inviteForm and search walk the form
 * from its search step, which the view model reports as FormAction.ErrorState, to whichever step
 * the search leads to. Assertions read the backend's state: its invitations per team, its outbox
 * of mails as "address: text" lines, and its log of calls.
 */
package fr.syvator.app.ui.invitations

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * Collaborator invitations (J59, J60), against the stand-in backend with its account "ann" signed
 * in and her teams' sessions loaded: the invitation form's search leads an invited account to its
 * reactivation and an unknown one to the information step; an invitation filled in and sent from
 * there shows in the team's invitations list; the reactivation's re-invite renews the invitation; the list pages in, an invitation sent again reloads it, and a removal
 * that the backend refuses (an invitation of another member, in a team where ann is no
 * administrator) is shown as an error.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationViewModelTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
        runBlocking { component.sessionRepository.get().syncAuth() }
        // Both team configs must be present before the view models that need them are created.
        waitUntil("the teams' sessions") { listOf("cardio", "shared").all { component.teamSessionStore.get().getConfig(it) != null } }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun invitations(team: String): InvitationViewModel {
        val viewModel = StandInBackend.viewModel(InvitationViewModel::class.java, mapOf("team" to team))
        // The wait needs a non-empty list, so this helper suits only teams that already have an
        // invitation. For an empty team the wait would never end.
        waitUntil("the invitations") { !viewModel.uiState.value.loading && viewModel.uiState.value.dataSource.isNotEmpty() }
        return viewModel
    }

    /** Another member's invitation, sent as another device of theirs would (by the backend's API). */
    private fun invitedBy(account: String, team: String, firstname: String) {
        // Opens a second session for the account under the state's lock. The invitation is
        // therefore sent with that account's rights but outside the app's own session.
        val other = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue(account), "Other") }
        val body = """{"firstname":"$firstname","lastname":"Guest","email":"${firstname.lowercase()}@example.org","rights":[]}"""
        val answer = backend.router.handle(Request("POST", "/account/invitation/team/$team/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${other.apiKey}"), body.toByteArray()))
        // A status other than 200 fails the test here, at the setup step, rather than in a later
        // assertion.
        assertEquals(200, answer.status)
    }

    /** The invitation form of [team], at its first step: the search. */
    private fun inviteForm(team: String): PrilaTorViewModel {
        val invite = StandInBackend.viewModel(PrilaTorViewModel::class.java, mapOf("team" to team))
        // The form's search step is reported as FormAction.ErrorState, so reaching that state
        // means the search step is ready.
        waitUntil("the search step") { invite.formAction.value is PrilaTorViewModel.FormAction.ErrorState }
        return invite
    }

    /** Types [query] into the search step and taps its next button; waits for the step it leads to. */
    private fun search(invite: PrilaTorViewModel, query: String): PrilaTorViewModel.FormAction {
        val form = invite.uiState.value.contacts!!.form
        (form.getFieldByTag("email-or-phone-input") as InputField).value = query
        // single() fails if the search group has anything other than exactly one button.
        form.getGroupByTag("search-group")!!.fields.filterIsInstance<ButtonField>().single().onClick()
        // Any state other than ErrorState means the search produced its next step.
        waitUntil("the search's outcome") { invite.formAction.value !is PrilaTorViewModel.FormAction.ErrorState }
        return invite.formAction.value!!
    }

    @Test
    fun anInvitationSentFromTheFormShowsInTheInvitationsList() {
        val invite = inviteForm("cardio")
        search(invite, "eve@example.org")
        val form = invite.uiState.value.contacts!!.form
        assertEquals("eve@example.org", (form.getFieldByTag("invitation-email") as InputField).value)
        // The team's services are offered one by one while the advanced switch is on.
        val services = form.getGroupByTag("invitation-services")!!
        // The services group stays hidden until the advanced switch is turned on.
        assertEquals(false, services.isVisible)
        (form.getFieldByTag("profile-advanced") as SwitchField).value = true
        // "shared-files" is one of the team's services. Waiting for it as well as the group shows
        // that the services are actually offered.
        waitUntil("the services offered") { services.isVisible && form.getFieldByTag("shared-files")!!.isVisible }
        mapOf("invitation-firstname" to "Eve", "invitation-lastname" to "Stone")
            .forEach { (tag, value) -> (form.getFieldByTag(tag) as InputField).value = value }
        invite.onPrilaTorNextClicked()
        waitUntil("the invitation sent") { invite.uiState.value.contacts is PrilaTorViewModel.ContactsState.Accepted }
        val sent = (invite.formAction.value as PrilaTorViewModel.FormAction.InvitationCreated).invitation
        assertTrue(sent.url in backend.state.outbox.single { it.startsWith("eve@example.org: ") })

        val list = invitations("cardio")
        // The list row shows the last name first, "Stone Eve", next to the user slug returned by
        // the send.
        assertEquals(listOf("${sent.userSlug} Stone Eve"), list.uiState.value.dataSource.map { "${it.model.slug} ${it.displayName}" })
    }

    @Test
    fun theSearchLeadsAnInvitedAccountToItsReactivationAndAnUnknownOneToTheInformationStep() {
        invitedBy("ann", "cardio", "Guest1")
        val invite = inviteForm("cardio")
        val invited = search(invite, "guest1@example.org") as PrilaTorViewModel.FormAction.FormReady
        // The slug joins the lowercased first and last names: "Guest1" and "Guest" give
        // "guest1-guest".
        assertEquals("guest1-guest", invited.userSlug)
        val reactivation = invite.uiState.value.contacts!!.form
        assertEquals(listOf("reactivate-invitation-information-group"), reactivation.groups.map { it.tag })
        assertEquals("Guest1", (reactivation.getFieldByTag("reactivate-invitation-firstname") as InputField).value)
        assertEquals("Guest", (reactivation.getFieldByTag("reactivate-invitation-lastname") as InputField).value)

        // Going back to the search step happens at once, so it is asserted without a wait.
        invite.onReactivatePrilaTorPrevClicked()
        assertTrue(invite.formAction.value is PrilaTorViewModel.FormAction.ErrorState)
        val unknown = search(invite, "nobody@example.org") as PrilaTorViewModel.FormAction.FormPartial
        // An address with no account leads to FormPartial with no slug, and the form opens on the
        // information group.
        assertEquals(null, unknown.slug)
        assertEquals("invitation-information-group", invite.uiState.value.contacts!!.form.groups.first().tag)
    }

    @Test
    fun theReactivationsReInviteRenewsTheInvitationWithItsNewNames() {
        invitedBy("ann", "cardio", "Guest1")
        val invite = inviteForm("cardio")
        search(invite, "guest1@example.org")
        (invite.uiState.value.contacts!!.form.getFieldByTag("reactivate-invitation-firstname") as InputField).value = "Gina"
        invite.onReactivatePrilaTorNextClicked()
        // The backend's invitation is keyed by team, then by user slug, and is read under the
        // state's lock.
        val invitation = { synchronized(backend.state) { backend.state.people.invitations.getValue("cardio").getValue("guest1-guest") } }
        waitUntil("the renewed invitation") { invitation()["firstname"] == "Gina" }
        assertEquals(listOf("guest1@example.org"), invitation()["pendingEmails"])
    }

    @Test
    fun theListPagesInARevivedInvitationReloadsItAndARefusedRemovalIsShown() {
        (1..11).forEach { invitedBy("ann", "cardio", "Guest$it") }
        val list = invitations("cardio")
        assertEquals(10, list.uiState.value.dataSource.size)
        assertEquals(true, list.uiState.value.hasNextPage)
        list.search(loadNextPage = true)
        waitUntil("the next page") { !list.uiState.value.loading && list.uiState.value.dataSource.size == 11 }
        assertEquals(false, list.uiState.value.hasNextPage)
        assertEquals("Guest Guest1", list.uiState.value.dataSource.last().displayName)

        // Counts the list requests in the backend's call log, so the reload after a revive can be
        // detected.
        val lists = { backend.state.calls.count { it.startsWith("POST /account/invitation/team/cardio/list/") } }
        val before = lists()
        // dataSource[0] is Guest11 here. Reviving it mails guest11 a second time, one mail from
        // creation and one from the revive, and reloads the list once.
        list.reviveInvitation(list.uiState.value.dataSource[0])
        waitUntil("the reload") { lists() == before + 1 && !list.uiState.value.loading }
        assertEquals(2, backend.state.outbox.count { it.startsWith("guest11@example.org: ") })

        // Bob's invitation in "shared" is one that ann neither sent nor, as a non-administrator,
        // may remove.
        invitedBy("bob", "shared", "Zoe")
        val shared = invitations("shared")
        shared.removeInvitation(shared.uiState.value.dataSource.single())
        waitUntil("the refusal") { shared.errorState.value != null && !shared.uiState.value.loading }
        assertEquals("Only its sender or an administrator can remove an invitation", shared.errorState.value!!.message)
        // The refused removal leaves the backend's single "shared" invitation in place.
        assertEquals(1, backend.state.people.invitations.getValue("shared").size)
    }

    @Test
    fun aFailedListSearchShowsItsError() {
        // "neuro" is a team that ann is no member of: the backend refuses its invitations list.
        val list = StandInBackend.viewModel(InvitationViewModel::class.java, mapOf("team" to "neuro"))
        waitUntil("the refused search") { list.errorState.value != null && !list.uiState.value.loading }
        // The error shown is the backend's own refusal message, passed through unchanged.
        assertEquals("Not a member of neuro", list.errorState.value!!.message)
    }
}
