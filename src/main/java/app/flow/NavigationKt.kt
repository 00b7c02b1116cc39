package app.flow

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.nav.destinations.n_2
import androidx.navigation.NavController
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Opens a URL.
 *
 * This function passes the URL and the fragment's context to [copyToClipboard].
 * If an exception occurs during this process, it logs the exception and opens the URL with an [Intent.ACTION_VIEW] intent.
 *
 * @param url The URL to open.
 */
fun Fragment.openUrl(url: String) {

    // Any exception, either from obtaining the context or from copyToClipboard, falls back to an
    // ACTION_VIEW intent for the same URL.
    try {
        val context = this.W()

        context.copyToClipboard(url)
    }
    catch ( e: Exception) {
        Timber.c( e )
        val newUrl = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        a0(newUrl)
    }
}

/**
 * Checks whether biometric authentication can be used.
 *
 * This function queries the biometric manager for the fragment's context and logs the reason
 * when biometric authentication is not available.
 *
 * @return `true` if biometric authentication is available, `false` otherwise.
 */
fun Fragment.isBiometricAvailable(): Boolean {

    val context: Context = this.W()

    // 15 selects strong biometric authenticators
    return when (q.p_2(q.p_2.c_2(context)).a(15)) {
        // Only status 0 counts as available. Statuses without their own branch also yield false,
        // without a log line.
        0 -> true
        12 -> {
            Timber.f("No biometric hardware")
            false
        }
        1 -> {
            Timber.f("Biometric hardware not available")
            false
        }
        11 -> {
            Timber.f("No biometric enrolled")
            false
        }
        15 -> {
            Timber.f("Security update required")
            false
        }
        -2 -> {
            Timber.f("Biometric not supported")
            false
        }
        -1 -> {
            Timber.f("Biometric status unknown")
            false
        }
        else -> false
    }
}

/**
 * Retrieves the NavigationController from the fragment it is called on.
 *
 * This function retrieves the NavigationController from the fragment it is called on.
 * If the current fragment is not attached to a navigation controller, the function logs a message and returns null.
 *
 * @return The NavigationController associated with the fragment it is called on, or null if it is not attached to one.
 */
fun Fragment.getNavigationController(): NavController? {

    // Only IllegalStateException becomes null; any other exception reaches the caller.
    return try {
        n_2.a(this)
    } catch (e: IllegalStateException) {
        Timber.j("NavigationController not found")
        null
    }
}
