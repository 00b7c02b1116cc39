package fr.syvator.app.ui.register

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.datasource2.SsoLoginSession
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.entities.TypedValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The professional identification step's search: an RPPS number typed, the stand-in backend's
 * prescriber found, and the card picked (PrescriberListItem, PrescriberSelectedAction) puts the
 * prescriber's identifier into the account request; without a pick, the arrow below the field
 * (IconButtonItem) goes on to the account form. Reached as RegisterKnownIdentifierTest reaches it,
 * with an SSO session that gives no identifier.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterPrescriberPickTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aPickedPrescriberGoesIntoTheAccountRequest() {
        val activity = identificationStep()
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("10000000001"))
        waitUntil("the prescriber's card") { nodes(activity).any { n -> n.texts().any { "10000000001" in it } && SemanticsActions.OnClick in n.config } }
        nodes(activity).first { n -> n.texts().any { "10000000001" in it } && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the identifier in the request") { activity.registerRepository.createAccountRequest.value.professionalIdentifier != null }
        assertEquals(TypedValue("rpps", "10000000001"), activity.registerRepository.createAccountRequest.value.professionalIdentifier)
    }

    /** A query shorter than six characters asks to refine the search and ends the loading state. */
    @Test
    fun aShortQueryAsksToRefineAndStopsLoading() {
        val activity = identificationStep()
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12345"))
        val refine = activity.getString(R.string.register_please_refine_your_search)
        waitUntil("the refine hint") { nodes(activity).any { it.hasText(refine) } }
        val loading = activity.getString(R.string.register_loading_invitation)
        waitUntil("the loading state's end") { nodes(activity).none { it.hasText(loading) } }
    }

    /** The arrow at the field's trailing edge (IconButtonItem) goes on to the account form without a pick. */
    @Test
    fun theArrowGoesOnToTheAccountForm() {
        val activity = identificationStep()
        val hint = activity.getString(R.string.register_please_fill_rpps_adeli_number_to_facilitate_your_registration)
        // Below the field's clear icon, the lowest of the screen's icon buttons (the back arrow is the top bar's).
        nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Role) == Role.Button && n.texts().isEmpty() }
            .maxBy { it.boundsInRoot.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val firstname = activity.getString(R.string.firstname)
        waitUntil("the account form") { nodes(activity).none { it.hasText(hint) } && nodes(activity).any { it.hasText(firstname) } }
    }

    /** The register form filled with a new e-mail and sent: the professional identification step. */
    private fun identificationStep(): RegisterActivity {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val info = SsoActionResponse.AskLogin.KnownUserInfo(
            emptyList(), emptyList(), emptyList(), emptyList(), "Ann", "Lee",
            SsoActionResponse.AskLogin.KnownUserInfo.Extra(null, null),
        )
        activity.registerRepository.externalSsoDataSource.teamFlow.value = SsoLoginSession("k1", "psc", info, true)
        val join = activity.getString(R.string.join)
        waitUntil("the team-join choice") { nodes(activity).count { it.hasText(join) } == 2 }
        nodes(activity).last { it.hasText(join) }.config[SemanticsActions.OnClick].action!!.invoke()
        val emails = activity.getString(R.string.register_form_emails_label)
        waitUntil("the register form") { nodes(activity).any { it.hasText(emails) } }
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("new@example.org"))
        val next = activity.getString(R.string.next)
        waitUntil("the form's next") {
            nodes(activity).firstOrNull { SemanticsActions.ScrollBy in it.config }
                ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f)
            nodes(activity).any { it.hasText(next) }
        }
        nodes(activity).single { it.hasText(next) }.config[SemanticsActions.OnClick].action!!.invoke()

        val hint = activity.getString(R.string.register_please_fill_rpps_adeli_number_to_facilitate_your_registration)
        waitUntil("the professional identification") { nodes(activity).any { it.hasText(hint) } }
        return activity
    }

    private fun SemanticsNode.hasText(text: String) = text in texts()
}
