package fr.syvator.app.ui.share

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The share screen's team choice: the team picked in the list moves the screen to that team's chat
 * choice, through the view model's navigation command carried out by navigation.NavigationEffects
 * ("ann" signed in on the stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class ShareTeamChoiceTest {

    @get:Rule
    val compose = createComposeRule()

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
        Robolectric.buildActivity(ShareActivity::class.java, intent).setup()

        waitUntil("the teams") { shown("Cardiology") }
        compose.onNodeWithText("Cardiology").performClick()
        val chans = app.getString(R.string.share_chat_select_chan_option)
        waitUntil("the team's chat choice") { shown(chans) }
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}
