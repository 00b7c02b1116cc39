/*
 * Holds the medical share form's navigation arguments (team, user slug and definition slugs) and
 * rebuilds them from a Bundle. Hashing and the text form read the slug array's contents rather
 * than its reference. fromBundle throws IllegalArgumentException for any argument that is absent
 * or stored as null, so an instance always has all three values.
 */
package team.ums

import android.os.Bundle
import androidx.navigation.NavArgs

data class MedicalShareFormFragmentArgs(
  val team: String,
  val userSlug: String,
  val definitionSlugs: Array<String>,
) : NavArgs {
  /**
   * Combines the fields with the usual multiplier of 31, hashing the array by its contents so that
   * two arrays with the same slugs give the same hash.
   */
  override fun hashCode(): Int {
    var result = team.hashCode()
    result = 31 * result + userSlug.hashCode()
    result = 31 * result + definitionSlugs.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "TeamSettingsMedicalShareFormFragmentArgs(team=$team, userSlug=$userSlug, " +
      "definitionSlugs=${definitionSlugs.contentToString()})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MedicalShareFormFragmentArgs {
      // The class loader is set before any value is read, so parcelled values in the bundle are
      // resolved with this class's loader.
      bundle.classLoader = MedicalShareFormFragmentArgs::class.java.classLoader
      val __team : String
      // Presence is checked before the value is read, so a missing key and a key holding null fail
      // with different messages.
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team") ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      val __userSlug : String
      if (bundle.containsKey("userSlug")) {
        __userSlug = bundle.getString("userSlug") ?: throw IllegalArgumentException("Argument \"userSlug\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"userSlug\" is missing and does not have an android:defaultValue")
      }
      val __definitionSlugs : Array<String>
      if (bundle.containsKey("definitionSlugs")) {
        // getStringArray yields null when no string array is stored under the key, which is
        // reported as a null value.
        __definitionSlugs = bundle.getStringArray("definitionSlugs") ?: throw IllegalArgumentException("Argument \"definitionSlugs\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"definitionSlugs\" is missing and does not have an android:defaultValue")
      }
      return MedicalShareFormFragmentArgs(__team, __userSlug, __definitionSlugs)
    }
  }
}
