/*
 * Carries the locked session to the unlock screen as a navigation argument and rebuilds it from a
 * Bundle. fromBundle checks that the key is present, that the type can be stored in a Bundle, and
 * that the value is non-null, throwing if any check fails.
 */
package app.ui.lock

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import fr.syvator.app.domain.entities.AuthSyncResponse.LockedSession

public data class UnlockSessionFragmentArgs(
    public val session: LockedSession,
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): UnlockSessionFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel LockedSession with
            // the app's own loader.
            bundle.classLoader = UnlockSessionFragmentArgs::class.java.classLoader
            val __session : LockedSession?
            if (bundle.containsKey("session")) {
                // The check only accepts Parcelable or Serializable types; any other type ends in
                // UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(LockedSession::class.java) &&
                    !java.io.Serializable::class.java.isAssignableFrom(LockedSession::class.java)
                ) {
                    throw java.lang.UnsupportedOperationException(LockedSession::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null passes this nullable cast and is rejected explicitly below, while
                // a value of another class fails here with ClassCastException.
                __session = bundle.get("session") as LockedSession?
                if (__session == null) {
                    throw java.lang.IllegalArgumentException("Argument \"session\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key has no fallback, so the call throws instead of returning a
                // default.
                throw java.lang.IllegalArgumentException("Required argument \"session\" is missing and does not have an android:defaultValue")
            }
            return UnlockSessionFragmentArgs(__session)
        }
    }

    /**
     * The result looks like UnlockSessionFragmentArgs(session=...), using the session's own
     * toString.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("UnlockSessionFragmentArgs")
        builder.append("(")
        builder.append("session=")
        builder.append(session)
        builder.append(")")
        return builder.toString()
    }

}
