/*
 * Reads the required team string navigation argument out of a Bundle into a typed NavArgs object.
 * A missing key or a null value both throw IllegalArgumentException, so a returned instance always
 * holds a non-null team.
 */
package app.contact

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContactHomeFragmentArgs(
    val team: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactHomeFragmentArgs {
            // Sets the class loader before any read, so Parcelable values in the bundle can be
            // rebuilt with this app's classes.
            bundle.setClassLoader(ContactHomeFragmentArgs::class.java.classLoader)
            // containsKey tells an absent key from a key stored with null; both fail, but with
            // different messages.
            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            return ContactHomeFragmentArgs(
                team = bundle.getString("team")
                    ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
