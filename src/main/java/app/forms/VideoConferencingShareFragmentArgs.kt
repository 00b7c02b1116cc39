/*
 * Wraps a single VCSFragmentArgs navigation argument and rebuilds it from a Bundle, requiring the
 * "args" key to be present, non-null and of a Parcelable or Serializable type.
 */
package app.forms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.ui.videoconferencing.share.VCSFragmentArgs
import java.io.Serializable

data class VideoConferencingShareFragmentArgs(
    val args: VCSFragmentArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoConferencingShareFragmentArgs {
            val __args : VCSFragmentArgs?
            if (bundle.apply { classLoader = VideoConferencingShareFragmentArgs::class.java.classLoader }.containsKey("args")) {
                // The check is made on the declared class rather than on the stored value, so if
                // VCSFragmentArgs is neither Parcelable nor Serializable, every call throws.
                if (Parcelable::class.java.isAssignableFrom(VCSFragmentArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(VCSFragmentArgs::class.java)) {
                    __args = bundle.get("args") as VCSFragmentArgs?
                } else {
                    throw UnsupportedOperationException(
                        VCSFragmentArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return VideoConferencingShareFragmentArgs(__args)
        }
    }
}
