/*
 * Reads the chat details screen's navigation arguments from a Bundle into a typed holder. All four
 * arguments are required: a missing key or a null value throws IllegalArgumentException naming
 * that argument. The two non-string arguments are read untyped and cast, but only after checking
 * that their class is Parcelable or Serializable. If neither holds, UnsupportedOperationException
 * is thrown.
 */
package app.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.details.ChatDetailsPage
import java.io.Serializable

data class ChatDetailsFragmentArgs(
    val team: String,
    val type: ChatType,
    val slug: String,
    val defaultPage: ChatDetailsPage
) :
  NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatDetailsFragmentArgs {
      // Setting the class loader first lets the bundle unparcel ChatType and ChatDetailsPage
      // values defined in the app's own classes.
      bundle.classLoader = ChatDetailsFragmentArgs::class.java.classLoader
      val __team : String?
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")
        if (__team == null) {
          throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      val __type : ChatType?
      if (bundle.containsKey("type")) {
        // The check looks at the class, not the stored value, so it gives the same answer for
        // every bundle. An enum passes because Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) ||
            Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
          // bundle.get is untyped, so a value of another type stored under this key fails the cast
          // with ClassCastException.
          __type = bundle.get("type") as ChatType?
        } else {
          throw UnsupportedOperationException(ChatType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __slug : String?
      if (bundle.containsKey("slug")) {
        __slug = bundle.getString("slug")
        if (__slug == null) {
          throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
      }
      val __defaultPage : ChatDetailsPage?
      if (bundle.containsKey("defaultPage")) {
        if (Parcelable::class.java.isAssignableFrom(ChatDetailsPage::class.java) ||
            Serializable::class.java.isAssignableFrom(ChatDetailsPage::class.java)) {
          __defaultPage = bundle.get("defaultPage") as ChatDetailsPage?
        } else {
          throw UnsupportedOperationException(ChatDetailsPage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__defaultPage == null) {
          throw IllegalArgumentException("Argument \"defaultPage\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"defaultPage\" is missing and does not have an android:defaultValue")
      }
      // This is reached only when all four checks pass, so every value here is non-null.
      return ChatDetailsFragmentArgs(__team, __type, __slug, __defaultPage)
    }
  }
}
