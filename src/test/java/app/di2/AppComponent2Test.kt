package app.di2

import androidx.test.core.app.ApplicationProvider
import fr.syvator.app.PandaLabApp
import app.navigation2.UiEvent
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import fr.syvator.app.domain.entities.SsoActionResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app component hands out one instance of each app-wide singleton, built on the app. */
@RunWith(RobolectricTestRunner::class)
class AppComponent2Test {

    @Test
    fun singletonsAreCreatedOnceOverTheApplication() {
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        val component = app.generatedComponent() as AppComponent2
        assertSame(component.sharedPreferencesHelper.get(), component.sharedPreferencesHelper.get())
        assertSame(component.environmentProvider.get(), component.environmentProvider.get())
        assertSame(component.resourceHelper.get(), component.resourceHelper.get())
        assertSame(component.appScope.get(), component.appScope.get())
        assertSame(component.appUiState.get(), component.appUiState.get())
        assertSame(component.dataStoreHelper.get(), component.dataStoreHelper.get())
        assertSame(app, component.resourceHelper.get().context)
    }

    /** A team's user slug is one entry for the session and the user stores: evicting the team's users drops it. */
    @Test
    fun sessionAndUserStoresShareTheUserSlugs() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        component.userSlugStore.get().put("team", "me")
        assertEquals("me", component.teamSessionStore.get().getUserSlug("team"))
        component.userStore.get().evict("team")
        assertNull(component.teamSessionStore.get().getUserSlug("team"))
    }

    /** A modal raised before anyone collects waits for the one collector (MainActivity's) and reaches it. */
    @Test
    fun aModalWaitsForItsCollector() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val modals = component.appModalManager.get()
        assertSame(modals, component.appModalManager.get())
        modals.open(UiEvent.OnBoarding)
        assertEquals(UiEvent.OnBoarding, withTimeout(5000) { modals.openModalSharedFlow.first() })
    }

    /** The balancer's APIs go to the stub server when its URL is set, whatever the stored environment. */
    @Test
    fun theBalancerFollowsTheBaseUrlOverride() {
        FakeAndroidKeyStore.install()
        val saved = Environment.baseUrlOverride
        Environment.baseUrlOverride = "http://127.0.0.1:8089/"
        try {
            val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
            assertEquals("http://127.0.0.1:8089/", component.retrofit.get().baseUrl().toString())
        } finally {
            Environment.baseUrlOverride = saved
        }
    }

    /** The app's JSON reads an SSO step reply as the step its "next" names. */
    @Test
    fun ssoStepRepliesDecodeByTheirNextStep() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val reply = component.moshi.get().adapter(SsoActionResponse::class.java)
            .fromJson("""{"next":"redirect","csrf":"c","url":"https://sso.example/step"}""")
        assertEquals(SsoActionResponse.Redirect("c", "https://sso.example/step"), reply)
    }
}
