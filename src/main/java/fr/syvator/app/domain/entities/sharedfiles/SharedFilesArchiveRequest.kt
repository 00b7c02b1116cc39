/*
 * Archive request whose flag defaults to true, so a no-argument instance marks archived.
 */
package fr.syvator.app.domain.entities.sharedfiles

data class SharedFilesArchiveRequest(
    val isArchived: Boolean = true
)
