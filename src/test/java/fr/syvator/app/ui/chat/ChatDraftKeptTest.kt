package fr.syvator.app.ui.chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The chat's draft store (ChatStateHolder over the draft table), signed in as the seed's "ann": a
 * text typed and not sent is in the field again when the chat starts anew in a new activity, and
 * emptying the field removes the saved draft.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDraftKeptTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun field(activity: MainActivity) = nodes(
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()
    ).firstOrNull { SemanticsActions.SetText in it.config }

    @Test
    fun aTypedDraftIsInTheFieldAfterANewStart() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val saved = { runBlocking { component.appDatabase.get().draftDao().getDrafts(component.accountRepository.get().accountState.value!!.slug) }.map { it.text } }
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        val launch = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val first = launch.get()
        waitUntil("the team's chat") { first.navController.currentDestination?.id == R.id.chat_fragment }
        waitUntil("the input bar") { field(first) != null }
        field(first)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("half a reply"))
        waitUntil("the draft saved") { saved() == listOf("half a reply") }

        // The chat starts anew: its activity (and the draft store that its fragments share) is gone.
        launch.pause().stop().destroy()
        val second = launchSignedIn()
        val text = { field(second)?.config?.getOrNull(SemanticsProperties.EditableText)?.text }
        waitUntil("the draft back in the field") { text() == "half a reply" }

        field(second)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        waitUntil("the draft deleted") { saved().isEmpty() }
    }
}
