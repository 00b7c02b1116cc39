package app.repository

/**
 * Deletes the prescription series [seriesId] on the server of [team] (the team store picks the
 * API, as deletePrescription does); run through JsonMapper.runInDispatcher by the series sheet's
 * deleteSeriesSuspendLambda.
 */
class PrescriptionDeleteSerie(
    private val repository: TeamStoreProvider,
    private val team: String,
    private val seriesId: String,
) : suspend () -> Unit {
    override suspend fun invoke() = repository.getTeamStore(team).deletePrescriptionSeries(seriesId)
}
