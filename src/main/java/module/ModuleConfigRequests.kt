package module

import app.repository.module.MineDexRepository
import app.repository.module.SurveyRepository
import app.repository.module.VhcRepository
import fr.syvator.app.domain.entities.chan.NewMineDexChan
import fr.syvator.app.domain.entities.chan.SurveyConfig
import fr.syvator.app.domain.entities.chan.UpdateMineDexChan
import fr.syvator.app.domain.entities.chan.VhcConfig

/*
 * The module configuration writes that the saves of this package (SaveSurveyCoroutine,
 * SaveVhcCoroutine, SaveMineDexCoroutine) send for a chan ([chan]) of a team ([team]): a create when the chan has no
 * module yet, an update of the loaded configuration otherwise, each through the team's API.
 */

/** Makes the chan a survey chan with [config]. */
internal suspend fun SurveyRepository.createSurvey(team: String, chan: String, config: SurveyConfig) =
    runInDispatcher { getSurveyApi(team).createSurvey(chan, config) }

/** Replaces the chan's survey configuration; the stored one comes back. */
internal suspend fun SurveyRepository.updateSurvey(team: String, chan: String, config: SurveyConfig) =
    runInDispatcher { getSurveyApi(team).updateSurvey(chan, config) }

/** Makes the chan a VHC chan with [config]. */
internal suspend fun VhcRepository.createVhc(team: String, chan: String, config: VhcConfig) =
    runInDispatcher { getApi(team).createVhc(chan, config) }

/** Replaces the chan's VHC configuration; the stored one comes back. */
internal suspend fun VhcRepository.updateVhc(team: String, chan: String, config: VhcConfig) =
    runInDispatcher { getApi(team).updateVhc(chan, config) }

/** Makes the chan a pain-care chan with [chan]'s doctors and technicians. */
internal suspend fun MineDexRepository.create(team: String, chan: String, body: NewMineDexChan) =
    runInDispatcher { getMineDexApi(team).createMineDex(chan, body) }

/** Replaces the chan's pain-care configuration (its doctors and technicians). */
internal suspend fun MineDexRepository.update(team: String, chan: String, body: UpdateMineDexChan) =
    runInDispatcher { getMineDexApi(team).updateMineDex(chan, body) }
