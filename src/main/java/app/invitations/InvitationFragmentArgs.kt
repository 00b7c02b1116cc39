/*
 * Holds the team navigation argument and rebuilds it from a Bundle. fromBundle throws
 * IllegalArgumentException when the key is absent or maps to null, so every instance it returns
 * has a non-null team.
 */
package app.invitations

import android.os.Bundle
import androidx.navigation.NavArgs

data class InvitationFragmentArgs(
    val team: String,
): NavArgs {

  @Suppress("CanBeVal", "LocalVariableName")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InvitationFragmentArgs {
      bundle.classLoader = InvitationFragmentArgs::class.java.classLoader
      val __result_team : String?
      if (bundle.containsKey("team")) {
        __result_team = bundle.getString("team")
        if (__result_team == null) {
          throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }

      return InvitationFragmentArgs(team = __result_team)
    }
  }
}
