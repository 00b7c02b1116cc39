package app.repository

import fr.syvator.app.domain.entities.AddBrateRel
import fr.syvator.app.domain.entities.AddBrateRelRequest

public suspend fun DirectoryRepository.addBrateRel(
  team: String,
  entity: String,
  share: AddBrateRelRequest.AddBrateRel,
): AddBrateRel {
  // The directory is looked up per team; its response is returned as is.
  val directory = getTeamDirectory(team)
  return directory.addBrateRel(entity, share)
}
