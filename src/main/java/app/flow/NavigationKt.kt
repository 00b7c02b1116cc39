package app.flow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.hardware.biometrics.BiometricManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import androidx.fragment.app.Fragment
import timber.log.Timber
import utils.UrlOpener

/**
 * Opens a URL.
 *
 * This function passes the URL and the fragment's context to [UrlOpener.open].
 * If an exception occurs during this process, it logs the exception and opens the URL with an [Intent.ACTION_VIEW] intent.
 *
 * @param url The URL to open.
 */
fun Fragment.openUrl(url: String) {

    // Any exception, either from obtaining the context or from UrlOpener.open, falls back to an
    // ACTION_VIEW intent for the same URL.
    try {
        val context = this.requireContext()

        UrlOpener.open(context, url)
    }
    catch ( e: Exception) {
        Timber.e( e )
        val newUrl = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(newUrl)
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

    val context: Context = this.requireContext()

    // 15 selects strong biometric authenticators
    return when (context.getSystemService(BiometricManager::class.java)?.canAuthenticate(15)) {
        // Only status 0 counts as available. Statuses without their own branch also yield false,
        // without a log line.
        0 -> true
        12 -> {
            Timber.i("No biometric hardware")
            false
        }
        1 -> {
            Timber.i("Biometric hardware not available")
            false
        }
        11 -> {
            Timber.i("No biometric enrolled")
            false
        }
        15 -> {
            Timber.i("Security update required")
            false
        }
        -2 -> {
            Timber.i("Biometric not supported")
            false
        }
        -1 -> {
            Timber.i("Biometric status unknown")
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
        NavHostFragment.findNavController(this)
    } catch (e: IllegalStateException) {
        Timber.w("NavigationController not found")
        null
    }
}
