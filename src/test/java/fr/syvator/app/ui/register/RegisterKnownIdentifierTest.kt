package fr.syvator.app.ui.register

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.datasource2.SsoLoginSession
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.entities.TypedValue
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The professional identification step when the SSO session already gave an identifier that may not
 * be edited: the step shows the identifier's kind ("Numéro RPPS", TypedValueLabel) above the
 * identifier, read-only, and its Continue (ValueDisplayItem). Reached as the app reaches it: the
 * public team picked, its register form sent with an e-mail no account has (the stand-in backend
 * on this machine).
 */
@RunWith(RobolectricTestRunner::class)
class RegisterKnownIdentifierTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun anIdentifierGivenBySsoShowsWithItsKind() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val info = SsoActionResponse.AskLogin.KnownUserInfo(
            emptyList(), emptyList(), emptyList(), emptyList(), "Ann", "Lee",
            SsoActionResponse.AskLogin.KnownUserInfo.Extra(TypedValue("RPPS", "10001234567"), null),
        )
        activity.registerRepository.externalSsoDataSource.teamFlow.value = SsoLoginSession("k1", "psc", info, false)
        val join = activity.getString(R.string.join)
        waitUntil("the team-join choice") { nodes(activity).count { it.hasText(join) } == 2 }
        nodes(activity).last { it.hasText(join) }.config[SemanticsActions.OnClick].action!!.invoke()
        val emails = activity.getString(R.string.register_form_emails_label)
        waitUntil("the register form") { nodes(activity).any { it.hasText(emails) } }
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("new@example.org"))
        // The form's "next" is below the fields.
        val next = activity.getString(R.string.next)
        waitUntil("the form's next") {
            nodes(activity).firstOrNull { SemanticsActions.ScrollBy in it.config }
                ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f)
            nodes(activity).any { it.hasText(next) }
        }
        nodes(activity).single { it.hasText(next) }.config[SemanticsActions.OnClick].action!!.invoke()

        val kind = activity.getString(R.string.register_please_fill_rpps_adeli_number_to_facilitate_your_registration)
        waitUntil("the professional identification") { nodes(activity).any { it.hasText(kind) } }
        val shown = nodes(activity)
        assertTrue(shown.any { it.hasText("Numéro RPPS") })
        // The identifier read-only (ValueDisplayItem), and the way on below it.
        assertTrue(shown.any { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "10001234567" })
        assertTrue(shown.any { it.hasText(activity.getString(R.string.register_continue)) && SemanticsActions.OnClick in it.config })
        // No search field: the identifier may not be edited.
        assertTrue(shown.none { SemanticsActions.SetText in it.config })
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
}
