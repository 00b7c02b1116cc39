package fr.syvator.app.ui.register

import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.composeRoots
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The registration wizard as the manifest's RegisterActivity runs it, with no invitation and no
 * account: it opens on the team-join choice; the public team card leads to the public teams that
 * the backend (the stand-in on this machine, whose seed has one public team) lists, and the only one
 * there is picked without a tap: the invitation loader fetches that team's details into the flow's
 * register state. On that first screen, the bar's button closes the flow.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    private lateinit var backend: Backend
    private val calls get() = backend.state.calls.map { it.substringAfter(' ') }

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theOnlyPublicTeamIsPickedAndItsDetailsLoadIntoTheRegisterState() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val join = activity.getString(R.string.join)
        waitUntil("the team-join choice") { nodes(activity).count { it.hasText(join) } == 2 }
        // The public team's card is the second one.
        nodes(activity).last { it.hasText(join) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the team picked and loaded") { activity.registerRepository.teamFlow.value != null }
        val public = backend.state.teams.values.single { it.public }
        assertEquals(public.slug, activity.registerRepository.teamFlow.value?.slug)
        assertEquals(listOf("/teams/public/", "/teams/detail/${public.slug}/"), calls)
    }

    /**
     * A team with its own way of registering ("tesis") opens, from the invitation loader, its
     * screen (CustomRegisterRoute): the team, the CPS box with its help, the no-CPS box, whose tap
     * leads to the team's ordinary register form.
     */
    @Test
    fun aTeamWithItsOwnRegisterOpensItsScreenWhoseNoCardBoxLeadsToTheRegisterForm() {
        val public = backend.state.teams.values.single { it.public }
        public.customRegister = "tesis"
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val join = activity.getString(R.string.join)
        waitUntil("the team-join choice") { nodes(activity).count { it.hasText(join) } == 2 }
        nodes(activity).last { it.hasText(join) }.config[SemanticsActions.OnClick].action!!.invoke()
        val noCard = activity.getString(R.string.register_custom_team_tesis_no_cps_box_content)
        waitUntil("the team's own register screen") { nodes(activity).any { it.hasText(noCard) } }
        val shown = nodes(activity)
        assertTrue(shown.any { it.hasText(public.name) } && shown.any { it.hasText(activity.getString(R.string.register_custom_team_tesis_cps_box_info_title)) })

        shown.single { it.hasText(noCard) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        val emails = activity.getString(R.string.register_form_emails_label)
        waitUntil("the team's register form") { nodes(activity).any { it.hasText(emails) } && nodes(activity).none { it.hasText(noCard) } }
    }

    /**
     * With the e-CPS provider listed by the auth sync, the CPS box's provider button keeps the
     * register session (the team, for the way back) and asks the backend for the provider's
     * redirect (buildSsoRedirectionSuspendLambda), whose page opens, built to send the user back to
     * the app's address.
     */
    @Test
    fun theCpsBoxsProviderKeepsTheRegisterSessionAndOpensItsPage() {
        val public = backend.state.teams.values.single { it.public }
        public.customRegister = "tesis"
        backend.state.ssoProviders += mapOf("identifier" to "pro-sante-connect-e-cps", "name" to "e-CPS",
            "deletable" to false, "forceVerificationOnLogin" to emptyList<String>())
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        runBlocking { component.sessionRepository.get().syncAuth() }
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val join = activity.getString(R.string.join)
        waitUntil("the team-join choice") { nodes(activity).count { it.hasText(join) } == 2 }
        nodes(activity).last { it.hasText(join) }.config[SemanticsActions.OnClick].action!!.invoke()
        val help = activity.getString(R.string.auth_sso_pro_sante_connect_info_link_text)
        waitUntil("the provider's button") { nodes(activity).any { it.hasText(help) } }

        // The button is the provider's image, 8 dp above its help link, 60 dp high; it acts on release.
        val root = composeRoots(activity.window.decorView).single() as View
        val link = nodes(activity).single { it.hasText(help) }.boundsInRoot
        val y = link.top - 38 * activity.resources.displayMetrics.density
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            root.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, link.center.x, y, 0))
        }
        waitUntil("the provider's page opened") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val page = shadowOf(activity).nextStartedActivityForResult.intent.data.toString()
        val csrf = backend.state.ssoRedirections.keys.single()
        assertEquals("${backend.baseUrl}sso/pro-sante-connect-e-cps/authorize/$csrf/", page)
        assertEquals(backend.baseUrl, backend.state.ssoRedirections.getValue(csrf))
        val session = runBlocking { component.dataStoreHelper.get().registerSessionFlow.first() }
        assertEquals(public.slug, session.team)
    }

    /** The bar's button (RegisterScaffold) on the flow's first screen closes the flow. */
    @Test
    fun theBarsButtonOnTheFirstScreenClosesTheFlow() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val join = activity.getString(R.string.join)
        waitUntil("the team-join choice") { nodes(activity).count { it.hasText(join) } == 2 }
        nodes(activity).filter { SemanticsActions.OnClick in it.config }.minBy { it.boundsInRoot.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
}
