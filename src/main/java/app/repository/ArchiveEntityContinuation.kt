/*
 * Archives an entity through the team directory looked up by its ID.
 */
package app.repository

suspend fun DirectoryRepository.archiveEntity(
    entityId: String,
    reason: String,
) = getTeamDirectory(entityId).archiveEntity(reason)
