/*
 * Carries the chat loader's four navigation arguments and converts them to and from a Bundle under
 * the keys "team", "type", "slug" and "shareData". toBundle and fromBundle must agree on these
 * keys. For the two object-typed arguments, the storage method is chosen at runtime from whether
 * the class is Parcelable or Serializable; a class that is neither raises
 * UnsupportedOperationException. fromBundle throws IllegalArgumentException when any key is
 * absent, or when team, type or slug holds null. shareData may be null, but its key must still be
 * present.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.share.ResolvedShareData
import java.io.Serializable

data class ChatLoaderFragmentArgs(
  val team: String,
  val type: ChatType,
  val slug: String,
  val shareData: ResolvedShareData?
) : NavArgs {
  /**
   * Each cast below runs only after the matching isAssignableFrom check has passed, so it cannot
   * fail at that point.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("team", this.team)
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable;
    // enum classes pass the Serializable test.
    if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(ChatType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("slug", this.slug)
    // The cast is to a nullable type, so a null shareData is written as a present key with a null
    // value, which fromBundle accepts.
    if (Parcelable::class.java.isAssignableFrom(ResolvedShareData::class.java)) {
      result.putParcelable("shareData", this.shareData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ResolvedShareData::class.java)) {
      result.putSerializable("shareData", this.shareData as Serializable?)
    } else {
      throw UnsupportedOperationException(ResolvedShareData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChatLoaderFragmentArgs {
      // Setting the class loader before any read lets the Bundle rebuild Parcelable or
      // Serializable values of the app's own classes.
      bundle.classLoader = ChatLoaderFragmentArgs::class.java.classLoader
      val __team : String?
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")
        // The key is known to exist here, so null means a null was stored explicitly.
        if (__team == null) {
          throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      val __type : ChatType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) ||
            Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
          // A stored value of another class would make this cast throw ClassCastException.
          __type = bundle.get("type") as ChatType?
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ChatType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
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
      val __shareData : ResolvedShareData?
      if (bundle.containsKey("shareData")) {
        if (Parcelable::class.java.isAssignableFrom(ResolvedShareData::class.java) ||
            Serializable::class.java.isAssignableFrom(ResolvedShareData::class.java)) {
          __shareData = bundle.get("shareData") as ResolvedShareData?
        } else {
          throw UnsupportedOperationException(ResolvedShareData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shareData\" is missing and does not have an android:defaultValue")
      }
      return ChatLoaderFragmentArgs(__team, __type, __slug, __shareData)
    }
  }
}
