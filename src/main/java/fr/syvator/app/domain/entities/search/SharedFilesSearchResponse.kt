/*
 * Holds the SharedFiles list returned by a shared files search.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.sharedfiles.SharedFiles

data class SharedFilesSearchResponse(
    val results: List<SharedFiles>
)
