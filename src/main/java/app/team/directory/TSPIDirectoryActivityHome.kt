/*
 * Serializable holder of a team string; its fixed serial name sets the encoded type name.
 */
package app.team.directory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fr.syvator.app.ui.team.profession.TSPIDirectoryActivityHome")
data class TSPIDirectoryActivityHome(
  val team: String,
)
