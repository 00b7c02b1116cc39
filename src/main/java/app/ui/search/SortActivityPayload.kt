package app.ui.search

import android.os.Parcelable
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import kotlinx.parcelize.Parcelize

/** What the sort screen is opened with and hands back: the list, and the name of the sort chosen. */
@Parcelize
data class SortActivityPayload(
    @JvmField val identifier: SearchListIdentifier,
    @JvmField val selected: String?,
) : Parcelable
