package app.repository.module

import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.chan.UpdateMineDexChan

internal class MineDexUpdate(
    private val repository: MineDexRepository,
    private val team: String,
    private val channel: String,
    private val chan: UpdateMineDexChan
) {
    suspend fun run(): MineDexChanData {
        // Returns the API's updated chan directly; no cached data changes.
        return repository.getMineDexApi(team).updateMineDex(channel, chan)
    }
}
