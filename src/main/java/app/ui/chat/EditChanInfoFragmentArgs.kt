/*
 * Holds the two required String navigation arguments for the channel-edit screen and rebuilds them
 * from a Bundle. fromBundle throws IllegalArgumentException if either key is absent or holds null.
 */
package app.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditChanInfoFragmentArgs(
    val team: String,
    val slug: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditChanInfoFragmentArgs {
            bundle.apply {
                // Sets this class's loader on the bundle before any read, so unparcelling the
                // bundle uses it.
                classLoader = EditChanInfoFragmentArgs::class.java.classLoader
                // getString returns null both for a missing key and for a stored null. Checking
                // containsKey first keeps the two errors apart.
                if (!containsKey("team")) {
                    throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
                }
                val team = getString("team")
                    ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                if (!containsKey("slug")) {
                    throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
                }
                val slug = getString("slug")
                    ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")


                // Both values are non-null here. Extra keys in the bundle are ignored.
                return EditChanInfoFragmentArgs(team, slug)
            }

        }

    }
}
