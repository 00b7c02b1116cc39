package fr.syvator.app.ui.chan.module

import androidx.lifecycle.SavedStateHandle
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.chan.SurveyConfig
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import fr.syvator.app.store.TeamStoreKey
import app.repository.module.AsthmaRepository
import app.repository.module.PelbeVanRepository
import app.repository.module.SurveyRepository
import app.repository.module.VhcRepository
import module.ChanModuleConfigFragmentArgs
import results.Outcome

/** The config screen's arguments ("key", "module") as the navigation put them in saved state. */
internal fun ChanModuleConfigFragmentArgs.Companion.fromSavedStateHandle(
    savedStateHandle: SavedStateHandle,
): ChanModuleConfigFragmentArgs = ChanModuleConfigFragmentArgs(
    savedStateHandle.get<TeamStoreKey>("key")
        ?: throw IllegalArgumentException("Required argument \"key\" is missing"),
    savedStateHandle.get<ChanModule>("module")
        ?: throw IllegalArgumentException("Required argument \"module\" is missing"),
)

/** A module's loaded data as the config state holds it; null for anything else. */
internal fun moduleValuesDataMap(data: Any?): State.ModuleData<*>? = when (data) {
    is MineDexChanData -> State.ModuleData.MineDex(data)
    is SurveyConfig -> State.ModuleData.Survey(data)
    is AsthmaConfig -> State.ModuleData.Asthma(data)
    is PelbeVanEntity -> State.ModuleData.PelbeVan(data)
    is VhcConfig -> State.ModuleData.Vhc(data)
    else -> null
}

/** The chan's OK_CHIMIO configuration: the model its summary carries. */
internal suspend fun PelbeVanRepository.pelbeVanSummary(key: TeamStoreKey): Outcome<PelbeVanEntity> =
    runInDispatcher { teamApiFor(key.team).getSummary(key.channel).model }

/** The chan's asthma module configuration. */
internal suspend fun AsthmaRepository.asthmaGet(team: String, chan: String): Outcome<AsthmaConfig> =
    runInDispatcher { getApi(team).fetchConfig(chan) }

/** The chan's survey module configuration. */
internal suspend fun SurveyRepository.surveyGet(team: String, chan: String): Outcome<SurveyConfig> =
    runInDispatcher { getSurveyApi(team).getSurvey(chan) }

/** The chan's VHC module configuration. */
internal suspend fun VhcRepository.vhcGet(team: String, chan: String): Outcome<VhcConfig> =
    runInDispatcher { getApi(team).getVhc(chan) }
