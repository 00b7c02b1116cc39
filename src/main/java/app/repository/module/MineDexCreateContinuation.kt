package app.repository.module

import fr.syvator.app.domain.entities.chan.NewMineDexChan

internal suspend fun createMineDex(repository: MineDexRepository, key: String, patientId: String, chan: NewMineDexChan): Unit {
    val api = repository.getMineDexApi(key)
    // Any result from createMineDex is discarded; this returns Unit.
    api.createMineDex(patientId, chan)
}
