/*
 * Holds the four navigation arguments of the reaction bottom sheet and rebuilds them from a
 * Bundle, checking each one in turn. fromBundle throws IllegalArgumentException for the first
 * argument that is absent or null, and UnsupportedOperationException if ChatType can be stored
 * neither as Parcelable nor as Serializable.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.navigation.ChatType
import java.io.Serializable

data class ReactionModalBottomSheetArgs(
    val team: String,
    val type: ChatType,
    val slug: String,
    val messageId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReactionModalBottomSheetArgs {
            // Setting the class loader first lets the bundle unparcel the ChatType value with this
            // app's classes.
            bundle.setClassLoader(ReactionModalBottomSheetArgs::class.java.classLoader)
            // A missing key and a key mapped to null are reported separately: getString returns
            // null in both cases, so containsKey is checked first.
            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val team = bundle.getString("team")
            if (team == null) {
                throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // Enums are Serializable, so an enum ChatType always passes this check.
            if (!Parcelable::class.java.isAssignableFrom(ChatType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChatType::class.java)
            ) {
                throw UnsupportedOperationException(ChatType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped get is used because the value may be Parcelable or Serializable; a value
            // of any other type fails the cast with ClassCastException.
            @Suppress("DEPRECATION")
            val type = bundle["type"] as ChatType?
            if (type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("slug")) {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val slug = bundle.getString("slug")
            if (slug == null) {
                throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("messageId")) {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val messageId = bundle.getString("messageId")
            if (messageId == null) {
                throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
            }
            return ReactionModalBottomSheetArgs(team, type, slug, messageId)
        }
    }
}
