package app.ui.search

import android.os.Parcelable
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import kotlinx.parcelize.Parcelize

/** What the filter screen is opened with and hands back: the list, and its filters. */
@Parcelize
data class FilterActivityPayload<T : Parcelable?>(
    @JvmField val identifier: SearchListIdentifier?,
    @JvmField val data: T,
) : Parcelable
