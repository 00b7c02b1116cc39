/*
 * Searches cities for a location request through the store of the given team.
 */
package app.repository

import fr.syvator.app.domain.entities.LocationSearchRequest

internal suspend fun MedicalEncyclopediaRepository.location(teamId: String, request: LocationSearchRequest) =
    getTeamStore(teamId).searchCities(request)
