package fr.syvator.app.ui.team

import app.datasource2.DataStoreSessionCache
import fr.syvator.app.domain.entities.Certification
import kotlinx.coroutines.flow.StateFlow

/**
 * The account's certification for [teamSlug] as it changes (null while there is none), as
 * TeamSettingsViewModel reads `certificationDataSource.getCertifications(...)`.
 */
internal fun DataStoreSessionCache.getCertifications(teamSlug: String): StateFlow<Certification?> =
    certifications.observe(teamSlug)
