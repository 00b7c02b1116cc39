/*
 * Navigation arguments holding one required team string, rebuilt from a Bundle by fromBundle.
 * Equality, hashing and the text form all depend on team alone.
 */
package app.ui.attachment

import android.os.Bundle
import androidx.navigation.NavArgs

public data class AttachmentHomeFragmentArgs(
  public val team: String,
) : NavArgs {
  public override fun toString(): String = "AttachmentHomeFragmentArgs(team=$team)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AttachmentHomeFragmentArgs) return false

    if (this.team != other.team) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = this.team.hashCode()
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AttachmentHomeFragmentArgs {
      // The class loader is set before reading so the bundle unparcels with this class's loader.
      bundle.classLoader = AttachmentHomeFragmentArgs::class.java.classLoader
      val __team : String?
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")
        if (__team == null) {
          throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      return AttachmentHomeFragmentArgs(__team)
    }
  }
}
