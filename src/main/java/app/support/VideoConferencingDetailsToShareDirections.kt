/*
 * Describes one navigation action. Its actionId is R.id.video_conferencing_details_to_share, and
 * its arguments Bundle carries the single args value under the key "args". Instances with equal
 * args are equal and hash alike.
 */
package app.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.share.VCSFragmentArgs
import java.io.Serializable

class VideoConferencingDetailsToShareDirections(
    @JvmField val args: VCSFragmentArgs
) : NavDirections {
    override val actionId: Int
        get() = R.id.video_conferencing_details_to_share

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type test and a new Bundle happen on every read of arguments. Parcelable is
            // tried first, so a type implementing both interfaces is stored with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(VCSFragmentArgs::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VCSFragmentArgs::class.java)) {
                result.putSerializable("args", this.args as Serializable)
            } else {
                // Reached only when VCSFragmentArgs implements neither interface, in which case
                // every read of arguments throws.
                throw UnsupportedOperationException(
                    VCSFragmentArgs::class.java.name + " must implement Parcelable or" +
                        " Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Runtime classes must be identical, so a subclass instance never equals an instance of
        // this class.
        if (other == null || this::class != other::class) {
            return false
        }
        other as VideoConferencingDetailsToShareDirections
        if (args != other.args) {
            return false
        }

        return true
    }

    /**
     * Uses args alone, matching what equals compares.
     */
    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "VideoConferencingDetailsToShare(args=$args)"
    }
}
