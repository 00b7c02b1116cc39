/*
 * Navigation arguments holding a required team and a slug, with value equality and rebuilding from
 * a Bundle through fromBundle. fromBundle throws IllegalArgumentException when either key is
 * absent or when team is null.
 */
package app.prescription.documents

import android.os.Bundle
import androidx.navigation.NavArgs

class SelectDocumentsArgs(
  val team: String,
  val slug: String?
) : NavArgs {
  public override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectDocumentsArgs) return false
    if (team != other.team) return false
    if (slug != other.slug) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = team.hashCode()
    // A null slug adds 0, so two args with the same team and both slugs null hash alike.
    result = 31 * result + (slug?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "PrescriptionSelectDocumentsFragmentArgs(" +
          "team=$team, slug=$slug)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectDocumentsArgs {
      // Checks that the bundle carries the required "team" key.
      bundle.setClassLoader(SelectDocumentsArgs::class.java.classLoader)
      if (!bundle.containsKey("team")) {
        throw IllegalArgumentException(
            "Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      val team: String?
      team = bundle.getString("team")
      if (team == null) {
        throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
      }
      var slug: String?
      if (bundle.containsKey("slug")) {
        // The slug key must be present, but its value may be null.
        slug = bundle.getString("slug")
      } else {
        throw IllegalArgumentException(
            "Required argument \"slug\" is missing and does not have an android:defaultValue")
      }
      return SelectDocumentsArgs(team, slug)
    }
  }
}
