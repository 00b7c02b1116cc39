/*
 * Bundles the team, optional slug, share type and excluded entries as one Parcelable value that
 * can travel in a Bundle.
 */
package fr.syvator.app.ui.videoconferencing.share

import android.os.Parcelable
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import kotlinx.parcelize.Parcelize

@Parcelize
data class VCSFragmentArgs(
    val team: String,
    val slug: String?,
    val type: VideoConferencingShareType,
    val exclude:List<String>,
) : Parcelable
