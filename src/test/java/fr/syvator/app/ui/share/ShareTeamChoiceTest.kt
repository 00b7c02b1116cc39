package fr.syvator.app.ui.share

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The share screen's team choice: the screen lists the user's teams, and the team picked there
 * moves it to that team's chat choice, through the view model's navigation command carried out by
 * navigation.NavigationEffects ("ann", of two teams, signed in on the stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class ShareTeamChoiceTest {

    private lateinit var backend: Backend
    private val app get() = ApplicationProvider.getApplicationContext<PandaLabApp>()

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        runBlocking { (app.generatedComponent() as AppComponent2).sessionRepository.get().syncAuth() }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun thePickedTeamOpensItsChatChoice() {
        val shared = ResolvedShareData.ExternalUri(Uri.parse("content://files/a.txt"), "text/plain")
        val intent = Intent(app, ShareActivity::class.java).putExtra("shareData", shared)
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        val node = { text: String -> nodes(activity).firstOrNull { text in it.texts() } }

        waitUntil("the teams") { node("Cardiology") != null }
        node("Cardiology")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val chans = app.getString(R.string.share_chat_select_chan_option)
        waitUntil("the team's chat choice") { node(chans) != null }
    }

    /** A chan whose moderators-only flag is false ("general" on the stand-in) is offered as a share target. */
    @Test
    fun aChanOpenToAllIsOfferedAsATarget() {
        launchSignedIn()
        val chans = (app.generatedComponent() as AppComponent2).chanRepository.get()
        waitUntil("the chan") { chans.observeChan(TeamStoreKey("shared", "general")).value != null }
        val select = StandInBackend.viewModel(ShareChatSelectViewModel::class.java, mapOf("team" to "shared"))
        waitUntil("the chan among the targets") { select.chats.value.any { it.slug == "general" } }
    }
}
