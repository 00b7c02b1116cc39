package fr.syvator.app.ui

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.forms2.RegisterContractInput
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.ui.register.RegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stubs.backend.Backend

/**
 * A registration link (a `register…` host, /{anything}/{team}/{code}) opened in the app: MainActivity
 * hands it on as the register modal, which starts the register flow (RegisterActivity) for that team
 * and code once the session is synced (the stand-in backend, no account signed in).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityRegisterLinkTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aRegisterLinkStartsTheRegisterFlowForItsTeamAndCode() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://register.syvator.test/join/cardio/c1"))
            .setPackage(ApplicationProvider.getApplicationContext<android.app.Application>().packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val shadow = shadowOf(activity)
        var started: ShadowActivity.IntentForResult? = null
        waitUntil("the register flow") {
            // The first start's onboarding comes first; the register flow follows it.
            generateSequence { shadow.nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == RegisterActivity::class.java.name }
                ?.let { started = it }
            started != null
        }
        val intent = checkNotNull(started) { "the register flow was not started" }.intent
        @Suppress("DEPRECATION")
        val input = intent.getParcelableExtra<RegisterContractInput>("input")!!
        assertEquals("cardio" to "c1", input.team to input.code)
    }
}
