package app.ui.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the WebView Fragment
 */
data class WebViewFragmentArgs(val route: String): NavArgs {
    companion object {
        /**
         * Initialize arguments from a bundle.
         * @param bundle The bundle containing the arguments.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            return if (!bundle.containsKey("route")) {
                throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
            } else WebViewFragmentArgs(bundle.getString("route") ?: throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value."))
        }
    }
}
