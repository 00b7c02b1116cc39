/*
 * Signs "ann" in and launches the signed-in app. The router then opens the invitations of
 * "cardio", and the toolbar menu opens the invitation form. An unknown address is typed into the
 * search's first text field, and Next is clicked once it can be. The test passes when the
 * information step's notice text is drawn. The form is read as the nav host's last child fragment
 * on every poll, because it only appears after navigation has run.
 */
package fr.syvator.app.ui.invitations

import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The invitation form's search ("ann" on the stand-in backend, team "cardio"): an address that no
 * account has, sent with Next, brings the information step, drawn with its notice.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationInformationStepTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun anUnknownAddressBringsTheDrawnInformationStep() {
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        // Navigation is posted to the UI thread, where the navigation controller must be used.
        activity.runOnUiThread { component.router.get().navigateTo(Destination.Invitations("cardio")) }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil("the invitations home") { host.childFragmentManager.fragments.lastOrNull() is InvitationFragment }
        // Fires the toolbar menu item with id 0, which opens the invitation form,
        // PrilaTorFragment, as the wait below shows.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(0, 0)
        val form = { host.childFragmentManager.fragments.lastOrNull() as? PrilaTorFragment }
        val next = activity.getString(R.string.next)
        waitUntil("the search drawn") { nodes(form()).any { next in it.texts() } }
        nodes(form()).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("new.person@example.org"))
        // Next carries its label before any address is typed. Waiting for its OnClick action shows
        // that the typed address has enabled it.
        waitUntil("Next enabled") { nodes(form()).any { next in it.texts() && SemanticsActions.OnClick in it.config } }
        // The click runs on the UI thread, like the navigation above.
        activity.runOnUiThread { nodes(form()).first { next in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke() }
        val notice = activity.getString(R.string.invitation_invitation_step_account)
        waitUntil("the information step's notice") { nodes(form()).any { notice in it.texts() } }
    }
}
