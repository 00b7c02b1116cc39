/*
 * Request body carrying only an ephemeral token for adding an external file.
 */
package fr.syvator.app.domain.entities.sharedfiles

data class SharedFilesAddExternalFileRequest(
    val ephemeralToken: String,
)
