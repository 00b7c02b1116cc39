/*
 * Builds the navigation actions the video conferencing home fires, each pairing a graph action id
 * with a bundle of that action's arguments.
 */
package app.conference

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import fr.syvator.app.R

/** Where the video conferencing home leads, with the arguments the navigation graph declares. */
object VideoConferencingHomeFragmentDirections {

    /**
     * With the default vcSlug, the bundle still holds the "vcSlug" key, with a null value.
     */
    fun actionCreateVideoConference(team: String, teleconsultation: Boolean, vcSlug: String? = null): NavDirections =
        Directions(
            R.id.action_video_conferencing_home_to_creation,
            bundleOf("team" to team, "teleconsultation" to teleconsultation, "vcSlug" to vcSlug)
        )

    fun actionDetails(team: String, id: String): NavDirections =
        Directions(R.id.video_conferencing_home_to_details, bundleOf("team" to team, "id" to id))

    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
