/*
 * Holds the three navigation arguments team, type and slug, with value-based equality, and
 * rebuilds them from a Bundle. fromBundle reads the keys one by one and throws on the first one
 * that is missing or null, so an instance never holds a null.
 */
package app.chat2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.navigation.ChatType
import java.io.Serializable

class ChatNoRightFragmentArgs(
    val team: String,
    val type: ChatType,
    val slug: String
) : NavArgs {

    /**
     * Two instances are equal only when team, type and slug all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNoRightFragmentArgs) return false
        if (team != other.team) return false
        if (type != other.type) return false
        if (slug != other.slug) return false
        return true
    }

    /**
     * Combines the three field hashes with the usual 31 multiplier, in the same fields as equals,
     * so equal args give equal hashes.
     */
    override fun hashCode(): Int {
        var result = team.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatNoRightFragmentArgs(team=$team, type=$type, slug=$slug)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatNoRightFragmentArgs {
            // Sets the Bundle's class loader to this class's loader, so a Parcelable or
            // Serializable ChatType can be unmarshalled from the Bundle.
            bundle.setClassLoader(ChatNoRightFragmentArgs::class.java.classLoader)
            val __team : String?
            if (bundle.containsKey("team")) {
                __team = bundle.getString("team")
                // A key that is present but holds null gets a different message from a missing
                // key, which helps tell the two cases apart.
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val __type : ChatType?
            if (bundle.containsKey("type")) {
                // This tests the ChatType class, not the stored value. If the class implements
                // neither interface, reading fails even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) || Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    __type = bundle.get("type") as ChatType?
                } else {
                    throw UnsupportedOperationException("${ChatType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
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
            // Reached only when all three keys are present and non-null. They are checked in the
            // order team, type, slug, so only the first failure is reported.
            return ChatNoRightFragmentArgs(__team, __type, __slug)
        }
    }
}
