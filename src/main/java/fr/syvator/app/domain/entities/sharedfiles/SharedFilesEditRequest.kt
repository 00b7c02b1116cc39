/*
 * Holds the single field sent when retitling an existing share.
 */
package fr.syvator.app.domain.entities.sharedfiles

data class SharedFilesEditRequest(
    val title: String
)
