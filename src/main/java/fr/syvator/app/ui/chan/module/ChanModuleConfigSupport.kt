package fr.syvator.app.ui.chan.module

import androidx.lifecycle.SavedStateHandle
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.chan.SurveyConfig
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import fr.syvator.app.store.TeamStoreKey
import module.ChanModuleConfigFragmentArgs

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
