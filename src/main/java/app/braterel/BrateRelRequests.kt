package app.braterel

import app.repository.DirectoryEntityRepository
import app.repository.addBrateRel as saveBrateRel
import fr.syvator.app.domain.entities.AddBrateRel
import fr.syvator.app.domain.entities.AddBrateRelRequest
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey
import results.Outcome

/** The assistant-share screen's server calls, through the team's directory API. */

/** Loads the entity [entity] (its specific team slug) and caches it in the team's entity store. */
suspend fun DirectoryEntityRepository.getEntity(team: String, entity: String): Outcome<Entity> =
    runInDispatcher {
        getTeamDirectory(team).getEntity(entity).also { directoryDataSource.entities[TeamStoreKey(team, it.slug)] = it }
    }

/** Saves the entity's assistant shares (app.repository's addBrateRel), the result as an Outcome. */
suspend fun DirectoryEntityRepository.addBrateRel(
    team: String,
    entity: String,
    request: AddBrateRelRequest.AddBrateRel,
): Outcome<AddBrateRel> = runInDispatcher { saveBrateRel(team, entity, request) }
