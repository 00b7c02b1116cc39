package app.repository

internal suspend fun deleteSerie(
    repository: TeamStoreProvider,
    teamId: String,
    serieId: String
) {
    val teamStore = repository.getTeamStore(teamId)
    // The store for this team performs the delete; nothing is returned.
    teamStore.deletePrescriptionSeries(serieId)
}

/**
 * [deleteSerie] as a call that JsonMapper.runInDispatcher runs (the series sheet's
 * deleteSeriesSuspendLambda): deletes the series [serieId] on the server of [teamId].
 */
class PrescriptionDeleteSerie(
    private val repository: TeamStoreProvider,
    private val teamId: String,
    private val serieId: String,
) : suspend () -> Unit {
    override suspend fun invoke() = deleteSerie(repository, teamId, serieId)
}
