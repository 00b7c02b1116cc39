/*
 * Reads the required isTeleconsult flag from a navigation Bundle into a typed argument object.
 */
package app.forms

import android.os.Bundle

import androidx.navigation.NavArgs

public data class VideoConferencingShareBottomSheetFragmentArgs(
  public val isTeleconsult: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VideoConferencingShareBottomSheetFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(VideoConferencingShareBottomSheetFragmentArgs::class.java.classLoader)
      // A missing key throws, because getBoolean alone would quietly return false.
      if (!bundle.containsKey("isTeleconsult")) {
        throw IllegalArgumentException("Required argument \"isTeleconsult\" is missing and does not have an android:defaultValue")
      } else {
        val isTeleconsult = bundle.getBoolean("isTeleconsult")
        return VideoConferencingShareBottomSheetFragmentArgs(isTeleconsult)
      }
    }
  }
}
