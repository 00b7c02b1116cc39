package fr.syvator.app.ui.chan.fennetix

import app.repository.ChanRepository
import app.repository.CreateChanCoroutine
import app.repository.module.AsthmaRepository
import app.repository.module.PelbeVanRepository
import app.repository.module.VhcRepository
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.FenneTixRequest
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.domain.entities.chan.VhcConfig

/*
 * The writes that the chan creation wizard's submit ([createChan], then [createNextStep] for a
 * module chan) sends for a team ([team]): the new chan, then its module on that chan
 * ([conversationId]), each through the team's API.
 */

/** Creates the chan of [request] in the team; the created chan comes back. */
internal suspend fun ChanRepository.createChan(team: String, request: FenneTixRequest) =
    runInDispatcher { CreateChanCoroutine(this, team, request)() }

/** Makes the created chan an ok-chimio chan with [request]. */
internal suspend fun PelbeVanRepository.createJourneyChan(team: String, conversationId: String, request: NewPelbeVanChan) =
    runInDispatcher { teamApiFor(team).createPelbeVan(conversationId, request) }

/** Makes the created chan an asthma chan with [params] (the patient's names). */
internal suspend fun AsthmaRepository.createJourneyChan(team: String, conversationId: String, params: AsthmaConfig?) =
    runInDispatcher { getApi(team).createEntity(conversationId, requireNotNull(params)) }

/** Makes the created chan a VHC chan with [params] (the patient's names). */
internal suspend fun VhcRepository.createJourneyChan(team: String, conversationId: String, params: VhcConfig?) =
    runInDispatcher { getApi(team).createVhc(conversationId, requireNotNull(params)) }
