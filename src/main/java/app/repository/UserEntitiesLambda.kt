package app.repository

internal class UserEntitiesLambda(
	private val directoryRepository: DirectoryRepository,
	private val entityId: String,
	private val query: String,
) {
	/**
	 * Searches for user entities matching query in the directory of entityId.
	 */
	suspend operator fun invoke() = directoryRepository.getTeamDirectory(entityId).getUserEntities(query)
}
