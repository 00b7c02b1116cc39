package navigation

import androidx.annotation.StringRes
import app.navigation2.Destination
import app.navigation2.Destination2
import app.navigation2.getTitleRes
import app.navigation2.titleRes
import app.navigation2.toPath

/** A destination's route as the side bar's state selects it (`SideBarViewModel.State.selectedRoute`: its path). */
fun routeOf(destination: Destination): String = destination.toPath()

/** The title of a destination's screen; null where the screen has none. */
@StringRes
fun titleResOf(destination: Destination): Int? = destination.getTitleRes()

/** The name of a modal screen. */
@StringRes
fun nameResOf(type: Destination2): Int = type.titleRes()
