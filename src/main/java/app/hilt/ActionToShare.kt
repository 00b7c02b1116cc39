/*
 * Navigation action that carries a VCSFragmentArgs value to its destination under the Bundle key
 * "args". The action id is fixed, and equality and the hash depend only on that one value.
 */
package app.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.share.VCSFragmentArgs
import java.io.Serializable

class ActionToShare(
    val args: VCSFragmentArgs
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result: Bundle = Bundle()
            // The branch is chosen from the declared class VCSFragmentArgs, not from the runtime
            // instance, so every args value takes the same path. A fresh Bundle is built on each
            // read, and if the class is neither Parcelable nor Serializable, each read of
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(VCSFragmentArgs::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(VCSFragmentArgs::class.java)) {
                    throw UnsupportedOperationException(VCSFragmentArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("args", this.args as Serializable)
            }

            return result
        }
    override val actionId: Int
        get() = R.id.action_video_conferencing_creation_fragment_to_share

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToShare) return false
        if (args != other.args) return false
        return true
    }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "ActionVideoConferencingCreationFragmentToShare(args=$args)"
    }
}
