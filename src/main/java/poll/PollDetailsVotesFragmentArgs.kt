/*
 * Holds four navigation arguments and rebuilds them from a Bundle. fromBundle reads team, id, type
 * and slug in that order and throws IllegalArgumentException at the first one that is missing or
 * null, so a caller sees only one failure at a time. The three strings use getString, while the
 * ChatType value is read generically and cast. equals, hashCode and toString all cover the same
 * four fields.
 */
package poll

import android.os.Bundle
import android.os.Parcelable
import fr.syvator.app.navigation.ChatType
import java.io.Serializable

class PollDetailsVotesFragmentArgs(
  val type: ChatType,
  val team: String,
  val id: String,
  val slug: String,
) : androidx.navigation.NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PollDetailsVotesFragmentArgs) return false
    if (team != other.team) return false
    if (id != other.id) return false
    if (type != other.type) return false
    if (slug != other.slug) return false
    return true
  }

  /**
   * Combines the fields with the usual 31 multiplier; it must stay in step with equals, so a field
   * added there needs adding here too.
   */
  override fun hashCode(): Int {
    var result = team.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + slug.hashCode()
    return result
  }

  override fun toString(): String {
    return "PollDetailsVotesFragmentArgs(team=$team, id=$id, type=$type, slug=$slug)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PollDetailsVotesFragmentArgs {
      // Set before any read so that the ChatType value can be unmarshalled with this app's classes
      // when the bundle was restored from a parcel.
      bundle.classLoader = PollDetailsVotesFragmentArgs::class.java.classLoader
      val __team : String?
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")
        if (__team == null) {
          throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __type : ChatType?
      if (bundle.containsKey("type")) {
        // The check is on the class, not the value: if ChatType is neither Parcelable nor
        // Serializable (enums count as Serializable), every call fails here even when the key is
        // present.
        if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) ||
            Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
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
      return PollDetailsVotesFragmentArgs(
        type = __type,
        team = __team,
        id = __id,
        slug = __slug,
      )
    }
  }
}
