package app.di2

import androidx.test.core.app.ApplicationProvider
import fr.syvator.app.PandaLabApp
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
}
