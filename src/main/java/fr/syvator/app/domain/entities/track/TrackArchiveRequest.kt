/*
 * Request body whose single flag sets the archive state to true or false.
 */
package fr.syvator.app.domain.entities.track

data class TrackArchiveRequest (
    val archive: Boolean
)
