package fr.syvator.app

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.Environment
import app.testing.EndlessAnimations
import app.testing.FakeAndroidKeyStore
import app.testing.SignInScreen
import app.testing.StandInBackend
import app.testing.StubBackendSignedin
import fr.syvator.app.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Backend
import stubs.backend.State

/**
 * The start command (not a test: surefire's default names leave it out; run it with
 * `-Dtest=StartApp`): Robolectric creates the manifest's Application, the manifest's launcher
 * activity is started against the stand-in backend (stubs/backend: started here, or the one that
 * -Dsyvator.baseUrl names, its certificate trusted through -Djavax.net.ssl.trustStore), the app
 * signs in with a seeded account (-Dsyvator.account, -Dsyvator.password; the seed's first account
 * by default) and what it shows then, the team's first screen (or the refusal, or the double auth
 * that the account asks for), is printed and drawn into target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // On the JVM: keys in memory instead of Android's key store, the database without SQLCipher.
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        EndlessAnimations.hold()
        val backend: Backend? = if (Environment.baseUrlOverride == null) StandInBackend.start() else null
        StubBackendSignedin.installManifestProviders()
        try {
            val seeded = State.fromSeed().accounts.values.first()
            val app = ApplicationProvider.getApplicationContext<Application>()
            val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
                "the manifest names no launcher activity"
            }
            val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("started: application ${app.javaClass.name}, activity ${activity.javaClass.name}, backend ${Environment.baseUrlOverride}")

            if (activity is MainActivity) signIn(activity, System.getProperty("syvator.account", seeded.emails.first()),
                System.getProperty("syvator.password", seeded.password))
            draw(activity)
        } finally {
            backend?.let { StandInBackend.stop(it) }
            EndlessAnimations.release()
        }
    }

    /** Signs in on the sign-in screens and waits for the team's first screen (or the refusal). */
    private fun signIn(activity: MainActivity, account: String, password: String) {
        SignInScreen.waitForIdentifier(activity)
        SignInScreen.identify(activity, account)
        SignInScreen.enterPassword(activity, password)
        StubBackendSignedin.waitUntil("the team's first screen, a refusal or a double auth") {
            activity.navController.currentDestination?.id == R.id.chat_fragment || SignInScreen.passwordError(activity) != null ||
                SignInScreen.passwordStep(activity).let { it != null && it !is app.ui.auth.LoginState.Login }
        }
        SignInScreen.passwordError(activity)?.let { println("refused: $it") }
        SignInScreen.passwordStep(activity)?.takeIf { it !is app.ui.auth.LoginState.Login }?.let { println("double auth: $it") }
        val destination = activity.navController.currentDestination
        println("signed in as $account: ${destination?.label ?: destination?.id} ${activity.navController.currentBackStackEntry?.arguments}")
    }

    private fun draw(activity: Activity) {
        val screen = activity.window.decorView
        screen.measure(
            View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY),
        )
        screen.layout(0, 0, WIDTH, HEIGHT)
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath}")
    }

    private companion object {
        const val WIDTH = 1080
        const val HEIGHT = 1920
    }
}
