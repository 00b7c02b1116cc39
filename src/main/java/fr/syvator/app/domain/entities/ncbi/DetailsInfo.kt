package fr.syvator.app.domain.entities.ncbi

/**
 * Contains information about an NCBI detail and its related articles.
 *
 * @property details the NCBI detail.
 * @property similars the list of similar NCBI search results related to the detail.
 */
data class DetailsInfo(
    val details: NcbiDetails,
    val similars: List<NcbiSearchResult>
)
