/*
 * Rebuilds the home screen's navigation arguments from a Bundle, requiring a non-null team string.
 */
package app.exchange2

import android.os.Bundle

/**
 * Arguments passed to [ExchangeHomeFragment] via the nav graph.
 */
data class ExchangeHomeFragmentArgs(
    val team: String,
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExchangeHomeFragmentArgs {
            bundle.setClassLoader(
                ExchangeHomeFragmentArgs::class.java.getClassLoader()
            )
            // A missing key and a key holding null are told apart, and each throws
            // IllegalArgumentException with its own message.
            if (bundle.containsKey("team")) {
                val team = bundle.getString("team")
                      ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                return ExchangeHomeFragmentArgs(team)
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
