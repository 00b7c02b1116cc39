/*
 * Carries the team store key and the file URIs for the navigation action from the shared files
 * screen to the details screen, and packs them into a Bundle under "key" and "files". Equality,
 * hash code and text all treat the URI array by its content.
 */
package app.ui.sharedfiles

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import java.io.Serializable

data class SharedFilesDetailsArgs(
    val key: TeamStoreKey,
    val files: Array<Uri>
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_shared_files_fragment_to_shared_files_details_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends only on the declared key class, so it is the same for every
            // instance; a key class that is neither Parcelable nor Serializable makes every read
            // of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
                result.putParcelable("key", this.key as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
                result.putSerializable("key", this.key as Serializable)
            } else {
                throw UnsupportedOperationException("${TeamStoreKey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putParcelableArray("files", this.files)

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SharedFilesDetailsArgs) return false

        if (this.key != other.key) return false

        // The array is compared by content: two args with the same key and equal URIs in the same
        // order are equal even when they hold different array objects.
        if (!this.files.contentEquals(other.files)) return false

        return true

    }

    override fun hashCode(): Int {
        // Arrays.hashCode hashes by content, which keeps the hash consistent with the
        // content-based equals above.
        return key.hashCode() * 31 + java.util.Arrays.hashCode(files)
    }

    override fun toString(): String =
        "ActionSharedFilesFragmentToSharedFilesDetailsFragment(key=$key" + ", files=" + files.contentToString() + ")"
}
