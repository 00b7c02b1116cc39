package app.repository

internal class UserEntitiesLambda(
	private val directoryRepository: DirectoryRepository,
	private val teamSlug: String,
	private val userSlug: String,
) {
	/**
	 * Fetches the entities of the user userSlug from the directory of teamSlug.
	 */
	suspend operator fun invoke() = directoryRepository.getTeamDirectory(teamSlug).getUserEntities(userSlug)
}
