/*
 * Holds the required team navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is absent or maps to null.
 */
package yi

import android.os.Bundle

import androidx.navigation.NavArgs

data class HorusHealthHomeArgs(
  val team: String
) : NavArgs {
  override fun toString(): String = "PatientsHorusHealthHomeFragmentArgs(team=$team)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HorusHealthHomeArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = HorusHealthHomeArgs::class.java.classLoader
      val __team : String?
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")
        if (__team == null) {
          throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      return HorusHealthHomeArgs(__team)
    }
  }
}
