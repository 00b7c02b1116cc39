/*
 * Navigation arguments for the shared-files screen: a required team string and a forward value.
 * fromBundle rebuilds them from a Bundle and throws IllegalArgumentException when a key is missing
 * or team is null. The forward key must be present, but its value may be null.
 */
package app.ui.sharedfiles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.ui.sharedfiles.SharedFilesForward
import java.io.Serializable

public data class SharedFilesFragmentArgs(
    public val team: String,
    public val forward: SharedFilesForward?
) : NavArgs {
    /**
     * Two instances are equal exactly when team and forward are both equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedFilesFragmentArgs) return false

        if (team != other.team) return false
        if (forward != other.forward) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = team.hashCode()
        // A null forward contributes 0, so the hash then depends on team alone.
        result = 31 * result + (forward?.hashCode() ?: 0)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SharedFilesFragmentArgs {
            // Setting the class loader lets a Parcelable forward value be unmarshalled with this
            // app's classes.
            bundle.classLoader = SharedFilesFragmentArgs::class.java.classLoader
            val __team : String?
            if (bundle.containsKey("team")) {
                __team = bundle.getString("team")
                // A present key holding null is rejected too, because team is non-null.
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val __forward : SharedFilesForward?
            if (bundle.containsKey("forward")) {
                // Runtime check of the declared type; a type that is neither Parcelable nor
                // Serializable fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SharedFilesForward::class.java) ||
                        Serializable::class.java.isAssignableFrom(SharedFilesForward::class.java)) {
                    // An explicitly stored null yields a null forward, while a missing key is
                    // rejected below.
                    __forward = bundle.get("forward") as SharedFilesForward?
                } else {
                    throw UnsupportedOperationException(SharedFilesForward::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"forward\" is missing and does not have an android:defaultValue")
            }
            return SharedFilesFragmentArgs(__team, __forward)
        }
    }
}
