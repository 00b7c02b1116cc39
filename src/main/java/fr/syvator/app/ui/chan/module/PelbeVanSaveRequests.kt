package fr.syvator.app.ui.chan.module

import app.repository.module.PelbeVanRepository
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import results.Outcome

/** The chemo module's record of the chan [chan] in [team] replaced by [entity] (SavePelbeVanSuspend's update). */
internal suspend fun PelbeVanRepository.updatePelbeVan(team: String, chan: String, entity: PelbeVanEntity): Outcome<PelbeVanEntity> =
    runInDispatcher { teamApiFor(team).updatePelbeVan(chan, entity) }

/** The chemo module created on the chan [chan] in [team] (SavePelbeVanSuspend's first save). */
internal suspend fun PelbeVanRepository.insertPelbeVan(team: String, chan: String, entity: NewPelbeVanChan): Outcome<PelbeVanEntity> =
    runInDispatcher { teamApiFor(team).createPelbeVan(chan, entity) }
