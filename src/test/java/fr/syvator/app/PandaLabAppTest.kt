package fr.syvator.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import io.sentry.android.core.performance.AppStartMetrics
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts through the Application that the manifest names. */
@RunWith(RobolectricTestRunner::class)
class PandaLabAppTest {

    @Test
    fun manifestStartsPandaLabAppThroughItsComponent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertTrue("manifest application: ${context.javaClass}", context is PandaLabApp)
        val app = context as PandaLabApp
        // onCreate built the app component from the application module and injected the app once
        assertTrue(app.injected)
        val component = app.generatedComponent()
        assertTrue(component is AppComponent2)
        // and stamped the start of Application.onCreate for Sentry's app-start metrics
        assertTrue(AppStartMetrics.getInstance().applicationOnCreateTimeSpan.hasStarted())
    }
}
