/*
 * Fetches a team's survey module definitions inside the repository's runInDispatcher.
 */
package app.repository

internal suspend fun loadModuleDefinitions(repository: PatientRepository, teamSlug: String) =
    repository.runInDispatcher { repository.requireTeam(teamSlug).getSurveyModuleDefinitions() }
