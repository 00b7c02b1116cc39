/*
 * Describes an app entry that points at either a route or an activity destination, with a favorite
 * flag. Its icon and title resource values come from whichever destination it wraps, and equality
 * covers only the id, destination and flag.
 */
package app.repository

import app.navigation2.Destination
import app.navigation2.Destination2
import app.navigation2.getIconRes
import app.navigation2.getTitleRes
import app.navigation2.iconRes
import app.navigation2.titleRes
import app.navigation2.toPath
import app.navigation2.toRoute

class MedApp(
    val appId: MedAppKind,
    val target: MedAppDestination,
    val favorite: Boolean
) {
    /**
     * Each subclass wraps one destination; as data classes they compare by the wrapped value, with
     * toString overridden.
     */
    sealed class MedAppDestination {
        data class RouteDestination(
            val route: Destination
        ) : MedAppDestination() {
            init {
                // Results are discarded
                route.toPath()
                route.getIconRes()
                route.getTitleRes()
            }

            override fun toString(): String {
                return "Route(route=$route)"
            }
        }

        data class ActivityDestination(
            val activity: Destination2
        ) : MedAppDestination() {
            init {
                // Results are discarded
                activity.toRoute()
                activity.iconRes()
                activity.titleRes()
            }

            override fun toString(): String {
                return "Activity(userActivity=$activity)"
            }
        }
    }

    /**
     * Icon resource of the wrapped destination, read once at construction.
     */
    val primaryCode = when (target) {
        is MedAppDestination.ActivityDestination -> {
            target.activity.iconRes()
        }

        is MedAppDestination.RouteDestination -> {
            target.route.getIconRes()
        }
    }
    /**
     * Title resource of the wrapped destination.
     */
    val secondaryCode = when (target) {
        is MedAppDestination.ActivityDestination -> {
            target.activity.titleRes()
        }
        is MedAppDestination.RouteDestination -> {
            target.route.getTitleRes()
        }
    }

    /**
     * primaryCode and secondaryCode are left out because both follow from target.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MedApp) return false

        if (appId != other.appId) return false
        if (target != other.target) return false
        return favorite == other.favorite
    }

    /**
     * Uses the same three fields as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + favorite.hashCode()
        return result
    }

    /**
     * Prints the id, destination and favorite flag only.
     */
    override fun toString(): String {
        return "MedApp(id=$appId, to=$target, fav=$favorite)"
    }
}
