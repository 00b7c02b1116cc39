/*
 * Lists the screens reachable through this navigation layer. Five of them carry data, four of
 * those a team string, while Status, Help and About are data objects with none.
 */
package app.navigation2

import app.ui.vidal.VidalDrugActivityArgs

sealed class Destination2 {

  data class SearchHome(val team: String) : Destination2()

  data class Ncbi(val team: String, val id: String?) : Destination2()

  data object Status : Destination2()

  data class RadiologyHelp(val team: String) : Destination2()

  data object Help : Destination2()

  data object About : Destination2()

  data class Drug(val args: VidalDrugActivityArgs) : Destination2()

  data class Snooze(val team: String) : Destination2()

}
