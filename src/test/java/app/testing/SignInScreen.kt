package app.testing

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.auth.AuthFragment
import fr.syvator.app.ui.auth.LoginFragment
import org.robolectric.Robolectric

/**
 * The sign-in screens as a user drives them: the identifier screen (AuthFragment) and the password
 * screen (LoginFragment) of the activity that the manifest's launcher starts, through their
 * Compose semantics (the one text field, the connect button).
 */
object SignInScreen {

    /** Starts the launcher activity and waits for the identifier screen (the start with no session). */
    fun start(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().also { waitForIdentifier(it) }
    }

    /** Waits until the start has synced and shows the identifier screen. */
    fun waitForIdentifier(activity: MainActivity) =
        waitUntil("the identifier screen") { activity.shown<AuthFragment>()?.let { nodes(it).textField() } != null }

    /** The step the password screen is at (the password, a double auth's methods or code...), or null. */
    fun passwordStep(activity: MainActivity) = activity.shown<LoginFragment>()?.viewModel?.screenState?.value

    /** The error the password screen shows (the backend's refusal), or null. */
    fun passwordError(activity: MainActivity) = activity.shown<LoginFragment>()?.viewModel?.error?.value

    /** Types [identifier], connects, and waits for the password screen. */
    fun identify(activity: MainActivity, identifier: String) {
        type(activity, identifier)
        clickConnect(activity)
        waitUntil("the password screen") { activity.shown<LoginFragment>()?.let { nodes(it).textField() } != null }
    }

    /** Types [password] on the password screen and connects. */
    fun enterPassword(activity: MainActivity, password: String) {
        type(activity, password)
        clickConnect(activity)
    }

    /** Types into the one text field of the shown screen. */
    fun type(activity: MainActivity, text: String) {
        val field = checkNotNull(currentNodes(activity).textField())
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Presses the shown screen's connect button once it is enabled. */
    fun clickConnect(activity: MainActivity) {
        val label = activity.getString(R.string.login_connect)
        waitUntil("connect enabled") {
            currentNodes(activity).withText(label)?.let { SemanticsProperties.Disabled !in it.config } == true
        }
        currentNodes(activity).withText(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Whether the shown sign-in screen shows [text]. */
    fun shows(activity: MainActivity, text: String) = currentNodes(activity).withText(text) != null

    fun currentNodes(activity: MainActivity): List<SemanticsNode> =
        (activity.shown<LoginFragment>() ?: activity.shown<AuthFragment>())?.let { nodes(it) }.orEmpty()

    inline fun <reified F : Fragment> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()

    fun List<SemanticsNode>.textField() = firstOrNull { SemanticsActions.SetText in it.config }

    fun List<SemanticsNode>.withText(text: String) =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
}
