/*
 * Runs a generic patient search on the team required for the slug and returns its result.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.PatientGenericSearchRequest

internal suspend fun PatientRepository.apiSearchPatientGeneric(
    slug: String, request: PatientGenericSearchRequest
) = requireTeam(slug).searchGenericPatients(request)
