package fr.syvator.app.ui.patient.survey

import app.datasource2.TeamStores
import app.repository.PatientRepository
import fr.syvator.app.domain.entities.patient.SurveyModuleDefinitions
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The survey module definitions as the created-survey screen reads them: one module's
 * definitions per (team, module) key, out of the team's definitions (TeamStores.modules).
 */
class SurveyModuleDefinitionsSource(private val stores: TeamStores) {
    val moduleDefinitionsStore = ModuleDefinitionsStore(stores)

    class ModuleDefinitionsStore(private val stores: TeamStores) {
        /** The definitions of module [key].slug in team [key].team; null until loaded or when the team has no such module. */
        fun observe(key: TeamStoreKey): Flow<SurveyModuleDefinitions?> =
            stores.modules.observe(key.team).map { modules -> modules?.get(key.slug) }
    }
}

/** The module definitions kept in the repository's team stores. */
val PatientRepository.moduleDataSource: SurveyModuleDefinitionsSource
    get() = SurveyModuleDefinitionsSource(dataSource)

/** Fetches the team's survey module definitions again into the team stores. */
suspend fun PatientRepository.refreshSurveyModuleDefinitions(team: String) = fetchSessionData(team)
