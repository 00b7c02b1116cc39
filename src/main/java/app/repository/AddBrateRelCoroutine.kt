package app.repository

import fr.syvator.app.domain.entities.AddBrateRel
import fr.syvator.app.domain.entities.AddBrateRelRequest

public suspend fun DirectoryRepository.addBrateRel(
  userId: String,
  surveyId: String,
  share: AddBrateRelRequest.AddBrateRel,
): AddBrateRel {
  // The directory is looked up per user; its response is returned as is.
  val directory = getTeamDirectory(userId)
  val response = directory.addBrateRel(surveyId, share)
  return response
}
