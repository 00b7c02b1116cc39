/*
 * Holds the single navigation argument "team" and rebuilds it from a Bundle.
 */
package app.ui.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountHomeFragmentArgs(
    val team: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountHomeFragmentArgs {
            bundle.classLoader = AccountHomeFragmentArgs::class.java.classLoader
            // Only a missing key throws; a key that is present with a null value gives a null
            // team.
            val __team: String? =
                if (bundle.containsKey("team")) {
                    bundle.getString("team")
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"team\" is missing and does not have an android:defaultValue",
                    )
                }
            return AccountHomeFragmentArgs(__team)
        }
    }
}
