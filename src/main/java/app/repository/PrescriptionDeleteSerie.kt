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
