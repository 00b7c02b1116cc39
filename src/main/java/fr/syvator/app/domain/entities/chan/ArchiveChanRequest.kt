package fr.syvator.app.domain.entities.chan

/**
 * Archive a chan request entity.
 *
 * @property archive request
 */
data class ArchiveChanRequest(
    val archive: Boolean,
)
