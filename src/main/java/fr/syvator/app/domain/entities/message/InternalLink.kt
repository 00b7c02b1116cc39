/*
 * Models links inside messages as a parcelable sealed hierarchy, where each known subtype takes
 * its fixed type label from InternalLinkType.
 */
package fr.syvator.app.domain.entities.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class InternalLink(open val type: String) : Parcelable {

    @Parcelize
    data class BiologicalAnalysis(val analysisSlug: String) : InternalLink(InternalLinkType.BIOLOGICAL_ANALYSIS.type)

    @Parcelize
    data class NewOtherInvitation(val userSlug: String) : InternalLink(InternalLinkType.NEW_OTHER_INVITATION.type)

    @Parcelize
    data class Chan(val chanSlug: String) : InternalLink(InternalLinkType.CHAN.type)

    /**
     * Unknown overrides type so that it keeps whatever label it was built with.
     */
    @Parcelize
    data class Unknown(override val type: String) : InternalLink(type)
}
