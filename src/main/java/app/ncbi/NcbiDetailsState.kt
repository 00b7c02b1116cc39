/*
 * Immutable snapshot of details loading, fetched details and any API error.
 */
package app.ncbi

import fr.syvator.app.domain.entities.ncbi.DetailsInfo

data class NcbiDetailsState(
    val initLoading: Boolean = false,
    val detailsResult: DetailsInfo? = null,
    val apiError: String? = null
)
